package httpserver

import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.ProxyCredentials
import org.littleshoot.proxy.HttpProxyServer
import proxy.AddressResolver
import proxydata.ProxyStats
import java.util.Timer
import sessions.SessionStore

/**
 * The HTTP proxy of the service: what it was started with, and while it runs its LittleProxy
 * server, connected clients, sessions and traffic figures, with the timer that refreshes them.
 */
class HttpProxyState(
    val address: Address,
    val credentials: ProxyCredentials?,
    val bridge: Address?,
    val serverResolver: AddressResolver,
) {
    var server: HttpProxyServer? = null
    var connectedKeys: MutableSet<Address>? = null
    var sessions: SessionStore? = null
    var stats: ProxyStats? = null
    var timer: Timer? = null
}
