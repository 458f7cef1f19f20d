package relay

import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.util.ReferenceCountUtil
import io.netty.util.concurrent.Promise

/**
 * Two forms. Built with a promise, it sits on a new outbound channel and completes the promise
 * with that channel once it is connected (or fails it), then leaves the pipeline. Built with a
 * channel, it writes everything read to that channel and closes it when this side closes.
 */
class ChannelForwardHandler private constructor(
    private val promise: Promise<Channel>?,
    private val relayChannel: Channel?
) : ChannelInboundHandlerAdapter() {

    constructor(promise: Promise<Channel>) : this(promise, null)

    constructor(relayChannel: Channel) : this(null, relayChannel)

    override fun channelActive(ctx: ChannelHandlerContext) {
        if (promise != null) {
            ctx.pipeline().remove(this)
            promise.trySuccess(ctx.channel())
        } else {
            super.channelActive(ctx)
        }
    }

    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        val relay = relayChannel ?: return super.channelRead(ctx, msg)
        if (relay.isActive) {
            relay.writeAndFlush(msg)
        } else {
            ReferenceCountUtil.release(msg)
        }
    }

    override fun channelInactive(ctx: ChannelHandlerContext) {
        val relay = relayChannel
        if (relay != null && relay.isActive) {
            relay.writeAndFlush(Unpooled.EMPTY_BUFFER).addListener(ChannelFutureListener.CLOSE)
        }
        super.channelInactive(ctx)
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        promise?.tryFailure(cause)
        ctx.close()
    }
}
