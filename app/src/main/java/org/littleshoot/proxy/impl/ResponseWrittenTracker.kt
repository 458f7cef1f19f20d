package org.littleshoot.proxy.impl

import events.HttpResponseEvent
import io.netty.handler.codec.http.HttpResponse
import org.littleshoot.proxy.impl.ProxyConnection.ResponseWrittenMonitor

/**
 * Records every response written to the client as an event on the connection's session.
 */
class ResponseWrittenTracker(val connection: ClientToProxyConnection):
    ResponseWrittenMonitor(connection)
{
    /**
     * Adds one event per listener on the shared session c.w. With no listeners, nothing is
     * recorded.
     */
    override fun responseWritten(response: HttpResponse) {
        val c = connection
        ClientToProxyConnection.a(c)

        for (a in c.proxyServer.s) {
            val d = c.w

            // A missing status is stored as code -1 with a null reason phrase. For a repeated
            // header name only the last value is kept.
            d.addEvent(HttpResponseEvent(
                timestamp = System.currentTimeMillis(),
                protocolVersion = response.protocolVersion()?.text(),
                code = response.status()?.code() ?: -1,
                reasonPhrase = response.status()?.reasonPhrase(),
                headers = response.headers()?.associate { it.key to it.value }
            ))
        }
    }
}
