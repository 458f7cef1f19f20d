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
                val c = connection as ClientToProxyConnection
                org.littleshoot.proxy.FlowContext(c)

                for (a in c.proxyServer.s) {
                    // listeners record nothing for client-side writes
                }
            }

            else -> { // SERVER
                val c = connection as ProxyToServerConnection
                val viewer = ServerConnectionFilter(c.clientConnection, c)

                for ((i, a) in c.proxyServer.s.withIndex()) {
                    val d = c.session

                    if (numberOfBytes <= 0) continue

                    a.stats.totalBytesOut += numberOfBytes.toLong()
                    a.bytesWrittenCounter.addAndGet(numberOfBytes.toLong())
                    // The session is shared, so only the first listener's pass records the write.
                    if (i > 0) continue

                    // a sizeable write after TLS started but before it is ready is taken as the handshake going on
                    if (d.hasEventType(ProxyEventType.TLS_START) && d.events.last().type != ProxyEventType.TLS_START &&
                        !d.hasEventType(ProxyEventType.TLS_READY) && numberOfBytes > 50)
                    {
                        // This is added before this write's DATA_OUT event.
                        d.addEvent(InferredStateEvent(System.currentTimeMillis(), 1))
                    }

                    // Same precedence as the read side: "TLS Handshake" applies only between
                    // TLS_START and TLS_READY.
                    val category = when {
                        d.hasEventType(ProxyEventType.TLS_START) && !d.hasEventType(ProxyEventType.TLS_READY) -> "TLS Handshake"
                        d.hasEventType(ProxyEventType.TLS_READY) -> "Encrypted Request"
                        else -> "Application Data"
                    }

                    // One DATA_OUT per write on the shared session, however many listeners see it.
                    d.addEvent(TransferEvent(ProxyEventType.DATA_OUT, System.currentTimeMillis(), category, numberOfBytes.toLong()))
                }
            }
        }
    }
}
