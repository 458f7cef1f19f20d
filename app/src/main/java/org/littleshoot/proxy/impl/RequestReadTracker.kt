package org.littleshoot.proxy.impl

import events.HttpRequestEvent
import io.netty.handler.codec.http.HttpRequest

/**
 * Records every request read from the client as an event on the connection's session.
 */
class RequestReadTracker(val connection: ClientToProxyConnection):
    RequestReadMonitor(connection)
{
    /**
     * Adds one event on the connection's session, which the listeners share. With no listeners,
     * the request is not recorded.
     */
    override fun requestRead(request: HttpRequest) {
        org.littleshoot.proxy.FlowContext(connection)

        for (tracker in connection.proxyServer.clientActivityTrackers.take(1)) {
            val session = connection.session

            // associate keeps the last pair for a key, so a repeated header name records only its
            // last value.
            session.addEvent(HttpRequestEvent(
                System.currentTimeMillis(),
                request.method()?.name(),
                request.uri(),
                request.protocolVersion()?.text(),
                request.headers()?.associateTo(LinkedHashMap()) { it.key to it.value }
            ))
        }
    }
}
