// Stands for: a kotlinx.serialization-generated settings item and its serializer, as an inlined
// companion returns it. Nothing on the app's paths reaches them.
package settings.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class SettingsItem

object ItemGroup : KSerializer<SettingsItem> {
    override val descriptor: SerialDescriptor get() = TODO()
    override fun serialize(encoder: Encoder, value: SettingsItem): Unit = TODO()
    override fun deserialize(decoder: Decoder): SettingsItem = TODO()
}
