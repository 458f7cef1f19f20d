// Stands for emoji2's font-request loader internals, used in SwitchRunnable kind 2; only the
// members called there, no behaviour.
package emoji

import android.content.Context
import app.net.NetUtils
import java.util.concurrent.Executor

class FontConfigLoader(val context: Context)

interface MetadataLoader {
    fun load(callback: LoaderCallback)
}

class FontMetadataLoader : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null

    override fun load(callback: LoaderCallback) {}
}

class LoaderCallback(val callback: NetUtils, val executor: Executor)
