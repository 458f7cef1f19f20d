package httpsupport

import io.netty.handler.codec.http.HttpRequest
import java.net.InetSocketAddress
import java.util.Queue
import org.littleshoot.proxy.ChainedProxy
import org.littleshoot.proxy.ChainedProxyAdapter
import org.littleshoot.proxy.ChainedProxyManager
import org.littleshoot.proxy.impl.ClientDetails

/**
 * Sends every request of the HTTP proxy on through the network bridge's upstream proxy at [bridge].
 */
class BridgeChainedProxyManager(private val bridge: InetSocketAddress) : ChainedProxyManager {
    override fun lookupChainedProxies(
        httpRequest: HttpRequest,
        chainedProxies: Queue<ChainedProxy>,
        clientDetails: ClientDetails,
    ) {
        chainedProxies.add(object : ChainedProxyAdapter() {
            override fun getChainedProxyAddress(): InetSocketAddress = bridge
        })
    }
}
