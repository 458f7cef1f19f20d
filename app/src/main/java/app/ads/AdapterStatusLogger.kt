/*
 * Takes a mobile ads initialization result, marks the activity as allowed to request ads, then
 * logs each adapter's class, readiness, description and latency under the "MobileAds" tag.
 */
package app.ads

import android.util.Log

import com.daldalix.everyproxy.MainActivity

import mobileads.InitializationResult

class AdapterStatusLogger(private val activity: MainActivity) {

    fun logAdapterStatuses(initializationStatus: InitializationResult) {
        activity.canRequestAds.value = true
        // State code 1 is logged as NOT_READY and 2 as READY; any other code is written as the
        // literal text "null".
        initializationStatus.adapterStatusMap.forEach { (adapterClass, status) ->
            Log.d("MobileAds", "Adapter: $adapterClass, State: ${when (status.initializationState) {
                1 -> "NOT_READY"
                2 -> "READY"
                else -> "null"
            }}, Description: ${status.description}, Latency: ${status.latency}")
        }
    }
}
