package org.littleshoot.proxy.impl

import events.HttpRequestEvent
import io.netty.handler.codec.http.HttpRequest
import org.littleshoot.proxy.impl.ProxyConnection.RequestReadMonitor

/**
 * Records every request read from the client as an event on the connection's session.
 */
class RequestReadTracker(val connection: ClientToProxyConnection):
    RequestReadMonitor(connection)
{
    /**
     * Adds one event per listener, all on the same session c.w. With no listeners, the request is
     * not recorded.
     */
    override fun requestRead(request: HttpRequest) {
        val c = connection
        ClientToProxyConnection.a(c)

        for (a in c.proxyServer.s) {
            val d = c.w

            // associate keeps the last pair for a key, so a repeated header name records only its
            // last value.
            d.addEvent(HttpRequestEvent(
                timestamp = System.currentTimeMillis(),
                method = request.method()?.name(),
                uri = request.uri(),
                protocolVersion = request.protocolVersion()?.text(),
                headers = request.headers()?.associate { it.key to it.value }
            ))
        }
    }
}
