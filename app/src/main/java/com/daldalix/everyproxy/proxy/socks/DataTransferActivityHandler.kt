/*
 * Logs each non-empty ByteBuf crossing the pipeline as a TransferEvent in the session. Reads
 * become DATA_IN events and writes become DATA_OUT events. Each event carries the current time, a
 * message that UrlFormatter builds from a fixed prefix and server, and the byte count. Every
 * message is forwarded whether or not an event was recorded.
 */
package com.daldalix.everyproxy.proxy.socks

import app.state.UrlFormatter

import app.session.ProxySession
import app.session.ProxyEventType

import events.TransferEvent

import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelDuplexHandler
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelPromise

@ChannelHandler.Sharable
class DataTransferActivityHandler(private val session: ProxySession, private val server: String) : ChannelDuplexHandler() {

    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        if (msg is ByteBuf) {
            // Zero-length buffers are skipped, so a 512-byte read yields one DATA_IN event of size
            // 512 and an empty read yields none.
            if (msg.readableBytes() > 0) {
                session.addEvent(TransferEvent(ProxyEventType.DATA_IN, System.currentTimeMillis(), UrlFormatter.format("Data received from ", server), msg.readableBytes().toLong()))
            }
        }
        super.channelRead(ctx, msg)
    }

    override fun write(ctx: ChannelHandlerContext, msg: Any, promise: ChannelPromise) {
        if (msg is ByteBuf) {
            // The event is recorded before the write is passed on, so it is logged even if the
            // write later fails.
            if (msg.readableBytes() > 0) {
                session.addEvent(TransferEvent(ProxyEventType.DATA_OUT, System.currentTimeMillis(), UrlFormatter.format("Data sent to ", server), msg.readableBytes().toLong()))
            }
        }
        super.write(ctx, msg, promise)
    }
}
