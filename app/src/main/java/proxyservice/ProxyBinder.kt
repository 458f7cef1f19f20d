package proxyservice

import android.os.Binder
import com.daldalix.everyproxy.service.EveryProxyService

/**
 * What EveryProxyService returns from onBind: the service itself, for the screens' connections.
 */
class ProxyBinder(val service: EveryProxyService) : Binder()
