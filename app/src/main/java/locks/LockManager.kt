package locks

import android.app.Service
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.util.Log

/**
 * The wake and multicast locks of a service that runs proxies. The service creates and acquires
 * them when a proxy starts; release() frees whichever is held when the last proxy stops.
 */
class LockManager(@Suppress("UNUSED_PARAMETER") service: Service) {
    var wakeLock: PowerManager.WakeLock? = null
    var multicastLock: WifiManager.MulticastLock? = null

    fun release() {
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
            Log.d("LockManager", "WakeLock released")
        }
        if (multicastLock?.isHeld == true) {
            multicastLock?.release()
            Log.d("LockManager", "MulticastLock released")
        }
    }
}
