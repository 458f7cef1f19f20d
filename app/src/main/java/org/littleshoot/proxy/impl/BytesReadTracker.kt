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
     * Each listener in proxyServer.s gets its own pass for its totals; the session gets one event.
     * Client-side reads (mode 0) change no totals and add no events.
     */
    override fun bytesRead(numberOfBytes: Int) {
        when (mode) {
            0 -> { // CLIENT
                val c = connection as ClientToProxyConnection
                org.littleshoot.proxy.FlowContext(c)

                for (a in c.proxyServer.s) {
                    // listeners record nothing for client-side reads
                }
            }

            else -> { // SERVER
                val c = connection as ProxyToServerConnection
                val s = ServerConnectionFilter(c.clientConnection, c)

                for ((i, a) in c.proxyServer.s.withIndex()) {
                    val d = c.session

                    // Zero or negative counts are skipped before any total changes or any event is
                    // added.
                    if (numberOfBytes <= 0) continue

                    a.stats.totalBytesIn += numberOfBytes.toLong()
                    a.bytesReadCounter.addAndGet(numberOfBytes.toLong())
                    // The session is shared, so only the first listener's pass records the read.
                    if (i > 0) continue

                    // TLS_START without TLS_READY is tested first. Once TLS_READY is present, the
                    // bytes count as encrypted whether or not TLS_START was seen.
                    val category = when {
                        d.hasEventType(ProxyEventType.TLS_START) && !d.hasEventType(ProxyEventType.TLS_READY) -> "TLS Server Hello / Cert"
                        d.hasEventType(ProxyEventType.TLS_READY) -> "Encrypted Response"
                        else -> "Application Data"
                    }

                    // One DATA_IN per read on the shared session, however many listeners see it.
                    d.addEvent(TransferEvent(ProxyEventType.DATA_IN, System.currentTimeMillis(), category, numberOfBytes.toLong()))
                }
            }
        }
    }
}
