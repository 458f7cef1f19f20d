// Stands for: androidx.activity's edge-to-edge internals (EdgeToEdge.kt: the per-SDK controllers,
// the default scrims, the updater and its listener view) as inlined into MainActivity. The work
// itself is done by the public androidx.activity API, enableEdgeToEdge.
package app.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

object EdgeToEdgeHelper {
    /** androidx.activity's DefaultLightScrim and DefaultDarkScrim. */
    @JvmField val lightScrim: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    @JvmField val darkScrim: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    @JvmField var controller: SystemBarController? = null
}

/** enableEdgeToEdge picks its own per-SDK implementation; this one only marks the listener view. */
open class SystemBarController {
    /** Display-cutout handling is part of enableEdgeToEdge. */
    open fun configureWindow(window: Window) {}
}

class SystemBarControllerApi35 : SystemBarController()
class SystemBarControllerApi30 : SystemBarController()
class SystemBarControllerApi29 : SystemBarController()
class SystemBarControllerApi28 : SystemBarController()
class SystemBarControllerApi26 : SystemBarController()
class SystemBarControllerLegacy : SystemBarController()

/** Applies the bar styles to the activity's window. */
class SystemBarUpdater(
    private val controller: SystemBarController,
    private val statusBarStyle: SystemBarStyle,
    private val navigationBarStyle: SystemBarStyle,
    private val activity: ComponentActivity,
    private val view: View,
    private val kind: Int,
) : Runnable {
    override fun run() {
        activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
    }
}

/** A hidden view that applies the styles again when the configuration (e.g. night mode) changes. */
class SystemBarListenerView(private val updater: Runnable, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updater.run()
    }
}
