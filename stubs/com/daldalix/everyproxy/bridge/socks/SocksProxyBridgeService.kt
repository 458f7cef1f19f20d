// Stand-in for the companion "network bridge" app (package com.daldalix.everyproxybridge, another
// program): its SOCKS bridge service. The app's START intent runs a plain upstream SOCKS4a/SOCKS5
// proxy (Netty socksx, no authentication, CONNECT only) at START_SERVICE_HOST:START_SERVICE_PORT,
// the STOP intent (stopService) ends it. It counts and logs the connections it forwards. It is
// "installed" only where a test or the launcher installs it.
package com.daldalix.everyproxy.bridge.socks

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import io.netty.bootstrap.Bootstrap
import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelInitializer
import io.netty.channel.MultiThreadIoEventLoopGroup
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioIoHandler
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.socksx.SocksMessage
import io.netty.handler.codec.socksx.SocksPortUnificationServerHandler
import io.netty.handler.codec.socksx.v4.DefaultSocks4CommandResponse
import io.netty.handler.codec.socksx.v4.Socks4CommandRequest
import io.netty.handler.codec.socksx.v4.Socks4CommandStatus
import io.netty.handler.codec.socksx.v5.DefaultSocks5CommandResponse
import io.netty.handler.codec.socksx.v5.DefaultSocks5InitialResponse
import io.netty.handler.codec.socksx.v5.Socks5AuthMethod
import io.netty.handler.codec.socksx.v5.Socks5CommandRequest
import io.netty.handler.codec.socksx.v5.Socks5CommandRequestDecoder
import io.netty.handler.codec.socksx.v5.Socks5CommandStatus
import io.netty.handler.codec.socksx.v5.Socks5InitialRequest
import java.util.concurrent.atomic.AtomicInteger

class SocksProxyBridgeService : Service() {
    private var group: MultiThreadIoEventLoopGroup? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val host = intent!!.getStringExtra("START_SERVICE_HOST")
        val port = intent.getIntExtra("START_SERVICE_PORT", 0)
        group?.shutdownGracefully()
        val group = MultiThreadIoEventLoopGroup(NioIoHandler.newFactory()).also { group = it }
        ServerBootstrap().group(group).channel(NioServerSocketChannel::class.java)
            .childHandler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    ch.pipeline().addLast(SocksPortUnificationServerHandler(), Handshake())
                }
            })
            .bind(host, port).sync()
        Log.i(TAG, "SOCKS bridge running on $host:$port")
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        group?.shutdownGracefully()
        group = null
        Log.i(TAG, "SOCKS bridge stopped")
    }

    private class Handshake : SimpleChannelInboundHandler<SocksMessage>() {
        override fun channelRead0(ctx: ChannelHandlerContext, msg: SocksMessage) {
            when (msg) {
                is Socks5InitialRequest -> {
                    ctx.pipeline().addFirst(Socks5CommandRequestDecoder())
                    ctx.writeAndFlush(DefaultSocks5InitialResponse(Socks5AuthMethod.NO_AUTH))
                }
                is Socks5CommandRequest -> connect(ctx, msg.dstAddr(), msg.dstPort()) { ok ->
                    DefaultSocks5CommandResponse(if (ok) Socks5CommandStatus.SUCCESS else Socks5CommandStatus.FAILURE, msg.dstAddrType())
                }
                is Socks4CommandRequest -> connect(ctx, msg.dstAddr(), msg.dstPort()) { ok ->
                    DefaultSocks4CommandResponse(if (ok) Socks4CommandStatus.SUCCESS else Socks4CommandStatus.REJECTED_OR_FAILED)
                }
                else -> ctx.close()
            }
        }

        private fun connect(ctx: ChannelHandlerContext, host: String, port: Int, reply: (Boolean) -> Any) {
            val client = ctx.channel()
            Bootstrap().group(client.eventLoop()).channel(NioSocketChannel::class.java)
                .handler(Relay(client))
                .connect(host, port)
                .addListener(ChannelFutureListener { future ->
                    if (future.isSuccess) {
                        connections.incrementAndGet()
                        Log.i(TAG, "forwarding to $host:$port")
                        ctx.pipeline().remove(this)
                        ctx.pipeline().addLast(Relay(future.channel()))
                        client.writeAndFlush(reply(true))
                    } else {
                        client.writeAndFlush(reply(false)).addListener(ChannelFutureListener.CLOSE)
                    }
                })
        }
    }

    private class Relay(private val target: Channel) : ChannelInboundHandlerAdapter() {
        override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
            target.writeAndFlush(msg)
        }

        override fun channelInactive(ctx: ChannelHandlerContext) {
            target.close()
        }
    }

    companion object {
        private const val TAG = "SocksProxyBridge"

        /** Connections forwarded since the process started. */
        val connections = AtomicInteger()
    }
}
