package pipeline

import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.ProxyCredentials
import com.daldalix.everyproxy.proxy.socks.MetricActivityHandler
import com.daldalix.everyproxy.proxy.socks.SocksServerHandler
import io.netty.channel.ChannelInitializer
import io.netty.channel.socket.SocketChannel
import io.netty.handler.codec.socksx.SocksPortUnificationServerHandler
import proxy.AddressResolver
import sessions.SessionStore

/**
 * Sets up each accepted client channel of the SOCKS server: the codec that detects SOCKS4a or
 * SOCKS5, then a handler of its own (it holds the client's session).
 */
class ProxyChannelInitializer(
    private val credentials: ProxyCredentials?,
    private val chainedProxyAddress: Address?,
    private val metricActivityHandler: MetricActivityHandler,
    private val hostResolver: AddressResolver,
    private val clients: MutableSet<Address>,
    private val sessions: SessionStore
) : ChannelInitializer<SocketChannel>() {

    override fun initChannel(ch: SocketChannel) {
        ch.pipeline().addLast(
            SocksPortUnificationServerHandler(),
            SocksServerHandler(credentials, chainedProxyAddress, metricActivityHandler, hostResolver, clients, sessions)
        )
    }
}
