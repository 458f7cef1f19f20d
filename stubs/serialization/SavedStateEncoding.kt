// Stands for: androidx.savedstate's serialization encoder and its configuration (internal in the
// real library). Nothing on the app's paths reaches them.
package serialization

import android.os.Bundle
import kotlinx.serialization.SerializationStrategy

class SavedStateConfig

class BundleEncoder(val bundle: Bundle, val configuration: SavedStateConfig) {
    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T): Unit = TODO()
}
