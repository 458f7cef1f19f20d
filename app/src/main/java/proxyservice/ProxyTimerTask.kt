package proxyservice

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.net.NetUtils
import com.daldalix.everyproxy.model.ProxyType
import com.daldalix.everyproxy.service.EveryProxyService
import java.util.TimerTask

/**
 * Power save, run every 5 s while a proxy bound to one address with power save runs: a running
 * proxy whose saved address is no longer on any active interface (Wi-Fi off, hotspot closed) is
 * stopped on the main thread, so the service, its locks and its notification go once nothing is
 * left to serve.
 */
class ProxyTimerTask(private val service: EveryProxyService) : TimerTask() {
    private val handler = Handler(Looper.getMainLooper())

    override fun run() {
        handler.post {
            for (type in ProxyType.entries) {
                val proxy = service.getProxySharedPreferencesRepository().readProxy(type)
                if (proxy.powerSave && service.isProxyRunning(proxy) && !NetUtils.isIpAddressBound(proxy.host)) {
                    Log.i("ProxyTimerTask", "${proxy.host} is gone, stopping ${proxy.address.label}")
                    service.stopProxy(proxy) {}
                }
            }
        }
    }
}
