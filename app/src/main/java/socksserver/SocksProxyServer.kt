package socksserver

import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.ProxyCredentials
import io.netty.channel.Channel
import proxy.AddressResolver
import proxydata.ProxyStats
import sessions.SessionStore

/**
 * One SOCKS proxy of the service: what it was started with, and while it runs its server channel,
 * connected clients, sessions and traffic figures. SwitchRunnable (kind 6) binds it.
 */
class SocksProxyServer(
    val address: Address,
    val credentials: ProxyCredentials?,
    val bridge: Address?,
    val serverResolver: AddressResolver
) {
    @Volatile var channel: Channel? = null
    @Volatile var connectedKeys: MutableSet<Address>? = null
    @Volatile var sessions: SessionStore? = null
    @Volatile var stats: ProxyStats? = null

    fun isRunning(): Boolean = channel?.isActive == true

    /**
     * Closes the server channel, which lets the thread that bound it shut its event loops down;
     * [onStopped] runs once the listening loop has ended, so the port is released.
     */
    fun stop(onStopped: () -> Unit) {
        val serverChannel = channel
        if (serverChannel == null) {
            onStopped()
        } else {
            serverChannel.close()
            serverChannel.eventLoop().terminationFuture().addListener { onStopped() }
        }
    }
}
