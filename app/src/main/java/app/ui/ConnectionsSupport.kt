package app.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.service.EveryProxyService
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import proxyservice.ProxyBinder

/** One connected device, as the readable connections content (no longer shown) reads it. */
data class ConnectedClient(val displayName: String)

/** What the readable connections content reads: the connected devices and the proxy's traffic, in bytes. */
data class ClientStats(
    val clients: List<ConnectedClient> = emptyList(),
    val rateBytesPerSecond: Double = 0.0,
    val dailyTotalBytes: Long = 0,
)

val DarkSurface = Color(0xFF2B2F33)
val LightSurface = Color(0xFFF4F6F8)
val DialogScrimOnDark = Color(0x99000000)
val DialogScrimOnLight = Color(0x66000000)
val ProxyCardShape = RoundedCornerShape(16.dp)

/** Binds the proxy service for as long as the caller runs, handing it to [observer] (null once unbound). */
suspend fun ConnectionsPoll(context: Context, observer: (EveryProxyService?) -> Unit) {
    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) = observer((binder as ProxyBinder).service)
        override fun onServiceDisconnected(name: ComponentName) = observer(null)
    }
    context.bindService(Intent(context, EveryProxyService::class.java), connection, Context.BIND_AUTO_CREATE)
    try {
        suspendCancellableCoroutine<Unit> { }
    } finally {
        context.unbindService(connection)
        observer(null)
    }
}

/** Every second: the proxy's connected clients, host by host with their ports (PollingCoroutine mode 0). */
suspend fun ConnectionsTracker(service: EveryProxyService?, proxy: ProxyConfig, statsState: MutableState<Any>) =
    coroutineScope { PollingCoroutine(service, proxy, statsState, 0).run(this) }
