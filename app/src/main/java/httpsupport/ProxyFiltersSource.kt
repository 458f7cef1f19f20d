/*
 * For each request the tracker's session is found from the client channel's remote address. With
 * no session, the request gets a no-op filter. A CONNECT also gets a ClientHelloSniffer placed in
 * the client pipeline. The returned adapter only appends events to that session. It returns null
 * from the resolution hook, so LittleProxy still resolves the server itself.
 */
package httpsupport

import events.ProxyConnectedEvent
import events.ServerResolutionFailedEvent
import events.ServerResolutionStartedEvent
import events.ServerResolutionSuccessEvent
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpRequest
import java.net.InetSocketAddress
import org.littleshoot.proxy.HttpFilters
import org.littleshoot.proxy.HttpFiltersAdapter
import org.littleshoot.proxy.HttpFiltersSourceAdapter

/**
 * Filters of the HTTP proxy that change no traffic and add the server resolution and connection
 * steps of each request, and the TLS Client Hello of a CONNECT tunnel, to the session [tracker]
 * keeps for its client.
 */
class ProxyFiltersSource(private val tracker: ClientActivityTracker) : HttpFiltersSourceAdapter() {
    override fun filterRequest(originalRequest: HttpRequest, ctx: ChannelHandlerContext?): HttpFilters {
        // Sessions live only between clientConnected and clientDisconnected, so a null ctx or a
        // client unknown to the tracker records nothing.
        val session = tracker.sessionOf(ctx?.channel()?.remoteAddress() as InetSocketAddress?)
            ?: return HttpFiltersAdapter.NOOP_FILTER
        // The !! cannot fail: a null ctx yields a null address and no session, so it returned
        // above. Placing the sniffer before this handler lets it read the tunnel's first client
        // bytes.
        if (originalRequest.method() == HttpMethod.CONNECT) ctx!!.pipeline().addBefore(ctx.name(), null, ClientHelloSniffer(session))
        return object : HttpFiltersAdapter(originalRequest, ctx) {
            override fun proxyToServerResolutionStarted(resolvingServerHostAndPort: String): InetSocketAddress? {
                session.addEvent(ServerResolutionStartedEvent(System.currentTimeMillis(), resolvingServerHostAndPort))
                return null
            }

            override fun proxyToServerResolutionFailed(hostAndPort: String) {
                session.addEvent(ServerResolutionFailedEvent(System.currentTimeMillis(), hostAndPort))
            }

            override fun proxyToServerResolutionSucceeded(serverHostAndPort: String, resolvedRemoteAddress: InetSocketAddress) {
                session.addEvent(ServerResolutionSuccessEvent(serverHostAndPort, label(resolvedRemoteAddress), System.currentTimeMillis()))
            }

            override fun proxyToServerConnectionSucceeded(serverCtx: ChannelHandlerContext) {
                val server = serverCtx.channel().remoteAddress() as InetSocketAddress
                session.addEvent(ProxyConnectedEvent(label(server), null, System.currentTimeMillis()))
            }
        }
    }

    private fun label(address: InetSocketAddress): String =
        "${address.address?.hostAddress ?: address.hostString}:${address.port}"
}
