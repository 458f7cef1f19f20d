@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package org.littleshoot.proxy.impl

import events.InferredStateEvent
import events.TransferEvent
import proxy.ServerConnectionFilter
import app.session.ProxyEventType

/**
 * Reports bytes written on a client (mode 0) or server connection to the proxy server's traffic listeners.
 */
class BytesWrittenTracker(val connection: ProxyConnection<*>, val mode: Int):
    BytesWrittenMonitor(connection)
{
    /**
     * Same shape as the read side: client writes change nothing, and server writes of zero or
     * fewer bytes are skipped.
     */
    override fun bytesWritten(numberOfBytes: Int) {
        when (mode) {
            0 -> { // CLIENT
                val conn = connection as ClientToProxyConnection
                org.littleshoot.proxy.FlowContext(conn)

                for (tracker in conn.proxyServer.clientActivityTrackers) {
                    // listeners record nothing for client-side writes
                }
            }

            else -> { // SERVER
                val conn = connection as ProxyToServerConnection
                ServerConnectionFilter(conn.clientConnection, conn)

                for ((i, tracker) in conn.proxyServer.clientActivityTrackers.withIndex()) {
                    val session = conn.session

                    if (numberOfBytes <= 0) continue

                    tracker.stats.totalBytesOut += numberOfBytes.toLong()
                    tracker.bytesWrittenCounter.addAndGet(numberOfBytes.toLong())
                    // The session is shared, so only the first listener's pass records the write.
                    if (i > 0) continue

                    // a sizeable write after TLS started but before it is ready is taken as the handshake going on
                    if (session.hasEventType(ProxyEventType.TLS_START) && session.events.last().type != ProxyEventType.TLS_START &&
                        !session.hasEventType(ProxyEventType.TLS_READY) && numberOfBytes > 50)
                    {
                        // This is added before this write's DATA_OUT event.
                        session.addEvent(InferredStateEvent(System.currentTimeMillis(), 1))
                    }

                    // Same precedence as the read side: "TLS Handshake" applies only between
                    // TLS_START and TLS_READY.
                    val category = when {
                        session.hasEventType(ProxyEventType.TLS_START) && !session.hasEventType(ProxyEventType.TLS_READY) -> "TLS Handshake"
                        session.hasEventType(ProxyEventType.TLS_READY) -> "Encrypted Request"
                        else -> "Application Data"
                    }

                    // One DATA_OUT per write on the shared session, however many listeners see it.
                    session.addEvent(TransferEvent(ProxyEventType.DATA_OUT, System.currentTimeMillis(), category, numberOfBytes.toLong()))
                }
            }
        }
    }
}
