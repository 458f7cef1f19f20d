package org.littleshoot.proxy.impl

import events.HttpResponseEvent
import io.netty.handler.codec.http.HttpResponse

/**
 * Records every response written to the client as an event on the connection's session.
 */
class ResponseWrittenTracker(val connection: ClientToProxyConnection):
    ResponseWrittenMonitor(connection)
{
    /**
     * Adds one event on the session c.w, which the listeners share. With no listeners, nothing is
     * recorded.
     */
    override fun responseWritten(response: HttpResponse) {
        val c = connection
        org.littleshoot.proxy.FlowContext(c)

        for (a in c.proxyServer.s.take(1)) {
            val d = c.w

            // A missing status is stored as code -1 with a null reason phrase. For a repeated
            // header name only the last value is kept.
            d.addEvent(HttpResponseEvent(
                System.currentTimeMillis(),
                response.protocolVersion()?.text(),
                response.status()?.code() ?: -1,
                response.status()?.reasonPhrase(),
                response.headers()?.associateTo(LinkedHashMap()) { it.key to it.value }
            ))
        }
    }
}
