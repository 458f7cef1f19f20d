/*
 * Exposes the bound EveryProxyService as Compose state. Connecting stores the service taken from
 * the ProxyBinder, and disconnecting sets the state back to null so observers see that it is gone.
 */
package app.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.MutableState
import proxyservice.ProxyBinder
import com.daldalix.everyproxy.service.EveryProxyService

class ProxyServiceBinder(
    private val state: MutableState<EveryProxyService?>
): ServiceConnection {
    override fun onServiceConnected(
        className: ComponentName,
        service: IBinder
    ) {
        // The cast throws ClassCastException if the binder is not a ProxyBinder.
        state.value = (service as ProxyBinder).service
    }

    override fun onServiceDisconnected(
        componentName: ComponentName
    ) {
        state.value = null
    }
}
