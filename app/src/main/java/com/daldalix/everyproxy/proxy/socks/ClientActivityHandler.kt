/*
 * Reacts to a client channel closing. It records an InferredStateEvent with value 0 in the session
 * and removes the client's host and port from the shared clients set. It then passes the event
 * along.
 */
package com.daldalix.everyproxy.proxy.socks

import com.daldalix.everyproxy.model.Address

import app.session.ProxySession

import events.InferredStateEvent

import io.netty.channel.ChannelDuplexHandler
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext

import java.net.InetSocketAddress

@ChannelHandler.Sharable
class ClientActivityHandler(
    private val session: ProxySession,
    private val clients: MutableSet<Address>
) : ChannelDuplexHandler() {
    override fun channelInactive(ctx: ChannelHandlerContext) {
        session.addEvent(InferredStateEvent(System.currentTimeMillis(), 0))
        // The cast requires a channel whose remote address is an InetSocketAddress, such as a TCP
        // socket.
        val clientAddress = ctx.channel().remoteAddress() as InetSocketAddress
        // Removal uses data-class equality on hostString and port, so it matches only an entry
        // built the same way; removing an absent entry does nothing.
        clients.remove(Address(clientAddress.hostString, clientAddress.port))
        super.channelInactive(ctx)
    }
}
