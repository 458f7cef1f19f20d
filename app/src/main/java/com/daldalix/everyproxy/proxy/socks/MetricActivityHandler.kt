/*
 * Counts bytes in both directions for every pipeline that shares this instance. ByteBuf reads add
 * to bytesReceivedCounter, ByteBuf writes add to bytesSentCounter, and each message then continues
 * unchanged. Callers read the running totals straight from the two public counters.
 */
package com.daldalix.everyproxy.proxy.socks

import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelDuplexHandler
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelPromise

import java.util.concurrent.atomic.AtomicLong

@ChannelHandler.Sharable
class MetricActivityHandler : ChannelDuplexHandler() {
    /**
     * The counters only ever grow, and AtomicLong keeps concurrent updates from sharing event
     * loops from being lost.
     */
    val bytesSentCounter = AtomicLong()
    val bytesReceivedCounter = AtomicLong()

    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        if (msg is ByteBuf) {
            bytesReceivedCounter.addAndGet(msg.readableBytes().toLong())
        }
        super.channelRead(ctx, msg)
    }

    override fun write(ctx: ChannelHandlerContext, msg: Any, promise: ChannelPromise) {
        if (msg is ByteBuf) {
            // The size is measured before super.write, since the buffer may be released once it is
            // written.
            bytesSentCounter.addAndGet(msg.readableBytes().toLong())
        }
        super.write(ctx, msg, promise)
    }
}
