/*
 * Tracks the bound EveryProxyService in Compose state. On connect it stores the service held by
 * the ProxyBinder; on disconnect it writes null, so readers must handle a missing service.
 */
package app.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.MutableState
import proxyservice.ProxyBinder
import com.daldalix.everyproxy.service.EveryProxyService

class ProxyServiceTracker(
    private val state: MutableState<EveryProxyService?>
): ServiceConnection {
    override fun onServiceConnected(
        className: ComponentName,
        service: IBinder
    ) {
        // Casting to ProxyBinder throws ClassCastException for any other binder type.
        state.value = (service as ProxyBinder).service
    }

    override fun onServiceDisconnected(
        componentName: ComponentName
    ) {
        state.value = null
    }
}
