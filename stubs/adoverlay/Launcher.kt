// Stands for: GMA's launcher-overlay intent data and its launch listeners. Nothing on the app's
// paths reaches them.
package adoverlay

import android.content.Intent
import android.os.Bundle

interface LaunchListener {
    fun onLaunched()
}

interface LaunchResultListener {
    fun onCustomTabResult(code: Int)
    fun onIntentResult(launched: Boolean)
}

class LauncherIntentInfo(val url: String?, val mimeType: String?, val packageName: String?, val componentName: String,
    val intentFlags: String?, val intent: Intent?, val customTab: Boolean, val customTabOptions: Bundle?,
    val resultListener: LaunchResultListener?)
