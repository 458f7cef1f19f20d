package app.state

import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import app.settings.SettingsStateManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The job SettingsStateManager runs while the activity is started: once a second it reads what the
 * app-settings card shows (notifications allowed, battery optimisation off for the app, companion
 * bridge app installed) and writes it into the manager's states. No extra permission or setting
 * is required on this platform, so those states keep their defaults.
 */
class AdLoadedEffect(
    private val manager: SettingsStateManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = manager.context
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        while (true) {
            manager.notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
            manager.batteryOptimised.value = powerManager.isIgnoringBatteryOptimizations(context.packageName)
            manager.bridgeInstalled.value =
                try {
                    context.packageManager.getPackageInfo(BRIDGE_PACKAGE, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            delay(1000)
        }
    }

    companion object {
        const val BRIDGE_PACKAGE = "com.daldalix.everyproxybridge"
    }
}
