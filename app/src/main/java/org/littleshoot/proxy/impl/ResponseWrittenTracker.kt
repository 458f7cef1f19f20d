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
     * Adds one event on the connection's session, which the listeners share. With no listeners,
     * nothing is recorded.
     */
    override fun responseWritten(response: HttpResponse) {
        org.littleshoot.proxy.FlowContext(connection)

        for (tracker in connection.proxyServer.clientActivityTrackers.take(1)) {
            val session = connection.session

            // A missing status is stored as code -1 with a null reason phrase. For a repeated
            // header name only the last value is kept.
            session.addEvent(HttpResponseEvent(
                System.currentTimeMillis(),
                response.protocolVersion()?.text(),
                response.status()?.code() ?: -1,
                response.status()?.reasonPhrase(),
                response.headers()?.associateTo(LinkedHashMap()) { it.key to it.value }
            ))
        }
    }
}
