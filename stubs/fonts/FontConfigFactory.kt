// Stands for emoji2's font-provider config lookup, used in SwitchRunnable kind 2; no provider here.
package fonts

import android.content.Context
import emoji.MetadataLoader

class FontConfig(val metadataLoader: MetadataLoader)

object FontConfigFactory {
    fun create(context: Context): FontConfig? = null
}
