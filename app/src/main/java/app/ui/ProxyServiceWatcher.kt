/*
 * Mirrors the EveryProxyService binding into Compose state. A connection stores the ProxyBinder's
 * service, and a disconnection clears the state to null so that dependent UI recomposes without
 * it.
 */
package app.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.MutableState
import proxyservice.ProxyBinder
import com.daldalix.everyproxy.service.EveryProxyService

class ProxyServiceWatcher(
    private val state: MutableState<EveryProxyService?>
): ServiceConnection {
    override fun onServiceConnected(
        className: ComponentName, service: IBinder
    ) {
        // Any binder that is not a ProxyBinder makes this cast throw ClassCastException.
        state.value = (service as ProxyBinder).service
    }

    override fun onServiceDisconnected(
        componentName: ComponentName
    ) {
        state.value = null
    }
}
