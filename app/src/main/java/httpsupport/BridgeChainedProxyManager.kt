/*
 * For each request it queues a single chained proxy whose address is the bridge. That proxy's
 * filterRequest asks the resolver where the request's host and port should go. Only when the
 * answer differs does it rewrite the request URI and Host header. The bridge then connects to
 * whatever name the rewritten request carries.
 */
package httpsupport

import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpObject
import io.netty.handler.codec.http.HttpRequest
import java.net.InetSocketAddress
import java.net.URI
import java.util.Queue
import org.littleshoot.proxy.ChainedProxy
import org.littleshoot.proxy.ChainedProxyAdapter
import org.littleshoot.proxy.ChainedProxyManager
import org.littleshoot.proxy.HostResolver
import org.littleshoot.proxy.impl.ClientDetails

/**
 * Sends every request of the HTTP proxy on through the network bridge's upstream proxy at [bridge].
 * The bridge connects by name, so where [resolver] (the routing rules) names another target, the
 * request itself is pointed at it.
 */
class BridgeChainedProxyManager(private val bridge: InetSocketAddress, private val resolver: HostResolver) : ChainedProxyManager {
    override fun lookupChainedProxies(
        httpRequest: HttpRequest,
        chainedProxies: Queue<ChainedProxy>,
        clientDetails: ClientDetails,
    ) {
        chainedProxies.add(object : ChainedProxyAdapter() {
            override fun getChainedProxyAddress(): InetSocketAddress = bridge

            override fun filterRequest(httpObject: HttpObject) {
                if (httpObject !is HttpRequest) return
                val connect = httpObject.method() == HttpMethod.CONNECT
                // A CONNECT URI is a bare host:port, so the leading // makes URI parse it as an
                // authority: example.com:443 gives host example.com and port 443.
                val uri = URI(if (connect) "//" + httpObject.uri() else httpObject.uri())
                // A relative URI such as /x has no host, so the request passes unchanged.
                val host = uri.host ?: return
                val port = if (uri.port != -1) uri.port else if (connect || uri.scheme == "https") 443 else 80
                val target = resolver.resolve(host, port)
                // A target equal to the request's own host and port leaves both the URI and the
                // Host header untouched.
                if (target.hostString == host && target.port == port) return
                val hostAndPort = "${target.hostString}:${target.port}"
                httpObject.uri = if (connect) hostAndPort else httpObject.uri().replaceFirst(uri.rawAuthority, hostAndPort)
                httpObject.headers().set(HttpHeaderNames.HOST, hostAndPort)
            }
        })
    }
}
