/*
 * Tallies the bytes passing through a Netty pipeline without changing them. Inbound ByteBuf reads
 * add to bytesSentCounter, and outbound ByteBuf writes add to bytesReceivedCounter. Each message
 * is then passed on, and any message that is not a ByteBuf goes through uncounted.
 */
package com.daldalix.everyproxy.proxy.forward

import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelDuplexHandler
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelPromise

import java.util.concurrent.atomic.AtomicLong

@ChannelHandler.Sharable
class ActivityHandler : ChannelDuplexHandler() {
    /**
     * AtomicLong is used because a Sharable instance may be driven by several event-loop threads
     * at once.
     */
    val bytesSentCounter = AtomicLong()
    val bytesReceivedCounter = AtomicLong()

    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        if (msg is ByteBuf) {
            // The bytes are counted before forwarding, since a later handler may consume or
            // release the buffer.
            bytesSentCounter.addAndGet(msg.readableBytes().toLong())
        }
        super.channelRead(ctx, msg)
    }

    override fun write(ctx: ChannelHandlerContext, msg: Any, promise: ChannelPromise) {
        if (msg is ByteBuf) {
            bytesReceivedCounter.addAndGet(msg.readableBytes().toLong())
        }
        super.write(ctx, msg, promise)
    }
}
