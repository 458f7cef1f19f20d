/*
 * Records what LittleProxy reports about the HTTP proxy's traffic. clientConnected must come
 * first: it creates the session, keyed by the client's socket address, and adds it to the store
 * and to connectedKeys. The byte and HTTP callbacks find that session through the flow's client
 * address and add events to it. They add nothing for a client that is unknown or already
 * disconnected. clientDisconnected drops the session from the map only, so the SessionStore keeps
 * it. Byte counts also go into the stats totals and the atomic counters, and the transfer category
 * comes from the TLS events the session already has.
 */
package httpsupport

import app.session.ProxyEventType
import app.session.ProxySession
import com.daldalix.everyproxy.model.Address
import events.ClientHandshakeStartedEvent
import events.HttpRequestEvent
import events.HttpResponseEvent
import events.InferredStateEvent
import events.TransferEvent
import io.netty.handler.codec.http.HttpMessage
import io.netty.handler.codec.http.HttpRequest
import io.netty.handler.codec.http.HttpResponse
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLSession
import org.littleshoot.proxy.ActivityTrackerAdapter
import org.littleshoot.proxy.FlowContext
import org.littleshoot.proxy.FullFlowContext
import proxydata.ProxyStats
import sessions.SessionStore

/**
 * LittleProxy's activity listener for the HTTP proxy: counts the bytes exchanged with servers into
 * [stats], keeps the set of connected clients, and keeps one [ProxySession] per client connection
 * with its HTTP request, response and transfer events (the work of the trackers under
 * org/littleshoot/proxy/impl, for one listener).
 */
class ClientActivityTracker(
    val stats: ProxyStats,
    private val connectedKeys: MutableSet<Address>,
    private val sessions: SessionStore,
) : ActivityTrackerAdapter() {
    /**
     * These are running totals that are never reset here: bytesRead counts bytes from servers and
     * bytesWritten bytes to servers. The difference between two reads is the traffic in between.
     */
    val bytesReadCounter = AtomicLong()
    val bytesWrittenCounter = AtomicLong()

    /**
     * Keyed by host and port, so two connections from one host get separate sessions.
     */
    private val clientSessions = ConcurrentHashMap<InetSocketAddress, ProxySession>()

    /**
     * The session of the client connection from [clientAddress], while it is connected.
     */
    fun sessionOf(clientAddress: InetSocketAddress?): ProxySession? =
        clientAddress?.let { clientSessions[it] }

    override fun clientConnected(clientAddress: InetSocketAddress) {
        val client = "${clientAddress.hostString}:${clientAddress.port}"
        val session = ProxySession(1)
        session.connectionId = client
        session.startTime = System.currentTimeMillis()
        session.addEvent(ClientHandshakeStartedEvent(session.startTime, client))
        clientSessions[clientAddress] = session
        sessions.add(session)
        connectedKeys.add(Address(clientAddress.hostString, clientAddress.port))
    }

    /**
     * Only a session still in the map gets the closing event. The data-class equality of Address
     * lets remove match the key that clientConnected added.
     */
    override fun clientDisconnected(clientAddress: InetSocketAddress, sslSession: SSLSession?) {
        clientSessions.remove(clientAddress)
            ?.addEvent(InferredStateEvent(System.currentTimeMillis(), 0))
        connectedKeys.remove(Address(clientAddress.hostString, clientAddress.port))
    }

    override fun bytesReceivedFromServer(flowContext: FullFlowContext, numberOfBytes: Int) {
        // A zero or negative count changes neither the totals nor the events.
        if (numberOfBytes <= 0) return
        stats.totalBytesIn += numberOfBytes.toLong()
        bytesReadCounter.addAndGet(numberOfBytes.toLong())
        val d = sessionOf(flowContext.clientAddress) ?: return

        // TLS_START without TLS_READY means the server is answering the handshake. Once TLS_READY
        // is present the data counts as encrypted, and with neither event it is plain data.
        val category = when {
            d.hasEventType(ProxyEventType.TLS_START) && !d.hasEventType(ProxyEventType.TLS_READY) -> "TLS Server Hello / Cert"
            d.hasEventType(ProxyEventType.TLS_READY) -> "Encrypted Response"
            else -> "Application Data"
        }
        d.addEvent(TransferEvent(ProxyEventType.DATA_IN, System.currentTimeMillis(), category, numberOfBytes.toLong()))
    }

    override fun bytesSentToServer(flowContext: FullFlowContext, numberOfBytes: Int) {
        if (numberOfBytes <= 0) return
        stats.totalBytesOut += numberOfBytes.toLong()
        bytesWrittenCounter.addAndGet(numberOfBytes.toLong())
        val d = sessionOf(flowContext.clientAddress) ?: return

        // a sizeable write after TLS started but before it is ready is taken as the handshake going on
        if (d.hasEventType(ProxyEventType.TLS_START) && d.events.last().type != ProxyEventType.TLS_START &&
            !d.hasEventType(ProxyEventType.TLS_READY) && numberOfBytes > 50
        ) {
            // events.last() cannot fail here because TLS_START was found. For example, a 517-byte
            // write adds this event, while a write made just after the TLS_START event, or one of
            // 40 bytes, does not.
            d.addEvent(InferredStateEvent(System.currentTimeMillis(), 1))
        }

        val category = when {
            d.hasEventType(ProxyEventType.TLS_START) && !d.hasEventType(ProxyEventType.TLS_READY) -> "TLS Handshake"
            d.hasEventType(ProxyEventType.TLS_READY) -> "Encrypted Request"
            else -> "Application Data"
        }
        d.addEvent(TransferEvent(ProxyEventType.DATA_OUT, System.currentTimeMillis(), category, numberOfBytes.toLong()))
    }

    /**
     * A null method or protocol version is stored as null.
     */
    override fun requestReceivedFromClient(flowContext: FlowContext, httpRequest: HttpRequest) {
        sessionOf(flowContext.clientAddress)?.addEvent(HttpRequestEvent(
            System.currentTimeMillis(),
            httpRequest.method()?.name(),
            httpRequest.uri(),
            httpRequest.protocolVersion()?.text(),
            headersOf(httpRequest),
        ))
    }

    override fun responseSentToClient(flowContext: FlowContext, httpResponse: HttpResponse) {
        // A missing status is stored as code -1 with a null reason phrase.
        sessionOf(flowContext.clientAddress)?.addEvent(HttpResponseEvent(
            System.currentTimeMillis(),
            httpResponse.protocolVersion()?.text(),
            httpResponse.status()?.code() ?: -1,
            httpResponse.status()?.reasonPhrase(),
            headersOf(httpResponse),
        ))
    }

    /**
     * Headers are copied in order. Because associate keeps the last pair, a repeated header name
     * keeps only its last value, and null headers give an empty map.
     */
    private fun headersOf(message: HttpMessage): LinkedHashMap<String, String> =
        LinkedHashMap(message.headers()?.associate { it.key to it.value }.orEmpty())
}
