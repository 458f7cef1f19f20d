package socks4

import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelDuplexHandler
import io.netty.channel.ChannelPromise
import io.netty.handler.proxy.ProxyHandler
import io.netty.handler.proxy.Socks4ProxyHandler
import io.netty.util.concurrent.Promise
import java.net.InetSocketAddress
import java.net.SocketAddress

/**
 * Sits on the channel to the chained proxy. When that channel connects, it puts Netty's SOCKS4
 * client handler in front of itself, which asks the chained proxy to CONNECT to [host]:[port];
 * once the proxy has answered, [promise] gets the channel (or the failure, which ends here).
 */
open class Socks4ChainedProxyHandler(
    protected val host: String,
    protected val port: Int,
    private val promise: Promise<Channel>
) : ChannelDuplexHandler() {

    protected open fun newProxyHandler(proxyAddress: SocketAddress): ProxyHandler =
        Socks4ProxyHandler(proxyAddress)

    /** SOCKS4a: the chained proxy resolves the name. */
    protected open fun destination(): InetSocketAddress = InetSocketAddress.createUnresolved(host, port)

    override fun connect(
        ctx: ChannelHandlerContext,
        remoteAddress: SocketAddress,
        localAddress: SocketAddress?,
        connectPromise: ChannelPromise
    ) {
        val proxyHandler = newProxyHandler(remoteAddress)
        ctx.pipeline().addBefore(ctx.name(), null, proxyHandler)
        proxyHandler.connectFuture().addListener { future ->
            if (future.isSuccess) {
                ctx.pipeline().remove(this)
                promise.trySuccess(ctx.channel())
            } else {
                promise.tryFailure(future.cause())
            }
        }
        ctx.connect(destination(), localAddress, connectPromise)
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        promise.tryFailure(cause)
        ctx.close()
    }
}
