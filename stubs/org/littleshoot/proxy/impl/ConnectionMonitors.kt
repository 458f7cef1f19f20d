// Stand-in: the app shipped a modified LittleProxy (a session per connection, open monitor
// classes); the trackers in org/littleshoot/proxy/impl are its monitors. The real LittleProxy's
// monitors are inner classes Kotlin cannot extend, and it has no sessions, so these stand for the
// modified copy's members the trackers call (the working counters are httpsupport's
// ClientActivityTracker). No job reaches the trackers.
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package org.littleshoot.proxy.impl

import app.session.ProxySession
import httpsupport.ClientActivityTracker
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.handler.codec.http.HttpRequest
import io.netty.handler.codec.http.HttpResponse
import javax.net.ssl.SSLEngine

abstract class BytesReadMonitor(connection: ProxyConnection<*>) : ChannelInboundHandlerAdapter() {
    abstract fun bytesRead(numberOfBytes: Int)
}

abstract class BytesWrittenMonitor(connection: ProxyConnection<*>) : ChannelInboundHandlerAdapter() {
    abstract fun bytesWritten(numberOfBytes: Int)
}

abstract class RequestReadMonitor(connection: ProxyConnection<*>) : ChannelInboundHandlerAdapter() {
    abstract fun requestRead(request: HttpRequest)
}

abstract class ResponseWrittenMonitor(connection: ProxyConnection<*>) : ChannelInboundHandlerAdapter() {
    abstract fun responseWritten(response: HttpResponse)
}

/** The modified copy's client connection as its flow context reads it. */
interface ClientConnection {
    fun clientAddress(): java.net.InetSocketAddress
    fun getSslEngine(): SSLEngine?
}

/** The server's activity trackers of the app's kind. */
val DefaultHttpProxyServer.clientActivityTrackers: List<ClientActivityTracker>
    get() = activityTrackers.filterIsInstance<ClientActivityTracker>()

val ProxyToServerConnection.clientConnection: ClientConnection get() = TODO()

val ProxyToServerConnection.session: ProxySession get() = TODO()

val ClientToProxyConnection.session: ProxySession get() = TODO()
