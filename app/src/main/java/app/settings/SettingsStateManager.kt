/*
 * Keeps six Compose boolean states, all starting false, in one process-wide instance, and runs a
 * coroutine while its lifecycle owner is started. getInstance builds the instance under a lock on
 * first use, and later calls return it and ignore their arguments. onStart launches AdLoadedEffect
 * in the given scope, and onStop cancels that job.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.state.AdLoadedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsStateManager(
    val context: Context,
    private val scope: CoroutineScope
) : DefaultLifecycleObserver {

    val notificationsEnabled = mutableStateOf(false)
    val batteryOptimised = mutableStateOf(false)
    val extraPermissionsRequired = mutableStateOf(false)
    val extraPermissionGranted = mutableStateOf(false)
    val extraSettingConfirmed = mutableStateOf(false)
    val bridgeInstalled = mutableStateOf(false)

    companion object {
        @Volatile
        private var INSTANCE: SettingsStateManager? = null

        fun getInstance(context: Context, scope: CoroutineScope): SettingsStateManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SettingsStateManager(context, scope).also { INSTANCE = it }
            }
        }
    }

    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Each start replaces job, so onStop cancels only the most recent launch.
        job = scope.launch(block = AdLoadedEffect(this, null, 10))
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
    }
}
