@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package org.littleshoot.proxy.impl

import events.TransferEvent
import proxy.ServerConnectionFilter
import app.session.ProxyEventType

/**
 * Reports bytes read on a client (mode 0) or server connection to the proxy server's traffic listeners.
 */
class BytesReadTracker(val connection: ProxyConnection<*>, val mode: Int):
    BytesReadMonitor(connection)
{
    /**
     * Each listener in proxyServer.clientActivityTrackers gets its own pass for its totals; the
     * session gets one event. Client-side reads (mode 0) change no totals and add no events.
     */
    override fun bytesRead(numberOfBytes: Int) {
        when (mode) {
            0 -> { // CLIENT
                val conn = connection as ClientToProxyConnection
                org.littleshoot.proxy.FlowContext(conn)

                for (tracker in conn.proxyServer.clientActivityTrackers) {
                    // listeners record nothing for client-side reads
                }
            }

            else -> { // SERVER
                val conn = connection as ProxyToServerConnection
                ServerConnectionFilter(conn.clientConnection, conn)

                for ((i, tracker) in conn.proxyServer.clientActivityTrackers.withIndex()) {
                    val session = conn.session

                    // Zero or negative counts are skipped before any total changes or any event is
                    // added.
                    if (numberOfBytes <= 0) continue

                    tracker.stats.totalBytesIn += numberOfBytes.toLong()
                    tracker.bytesReadCounter.addAndGet(numberOfBytes.toLong())
                    // The session is shared, so only the first listener's pass records the read.
                    if (i > 0) continue

                    // TLS_START without TLS_READY is tested first. Once TLS_READY is present, the
                    // bytes count as encrypted whether or not TLS_START was seen.
                    val category = when {
                        session.hasEventType(ProxyEventType.TLS_START) && !session.hasEventType(ProxyEventType.TLS_READY) -> "TLS Server Hello / Cert"
                        session.hasEventType(ProxyEventType.TLS_READY) -> "Encrypted Response"
                        else -> "Application Data"
                    }

                    // One DATA_IN per read on the shared session, however many listeners see it.
                    session.addEvent(TransferEvent(ProxyEventType.DATA_IN, System.currentTimeMillis(), category, numberOfBytes.toLong()))
                }
            }
        }
    }
}
