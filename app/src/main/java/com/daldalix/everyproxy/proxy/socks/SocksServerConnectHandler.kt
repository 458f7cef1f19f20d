/*
 * Handles a SOCKS4 or SOCKS5 CONNECT command on the client channel. It resolves the requested
 * destination, opens an outbound TCP connection either to that destination or to a configured
 * chained proxy, and records each stage as a session event. A promise made for each request is
 * handed to the outbound handler, and its completion drives the companion callbacks. Those
 * callbacks send the SOCKS reply and, once it is written, swap this handler for forwarding
 * handlers in both pipelines. A resolution failure, a connect failure and a failed promise all end
 * the same way: a failure reply, then an empty flush that closes the client channel.
 */
package com.daldalix.everyproxy.proxy.socks

import com.daldalix.everyproxy.model.Address
import events.ConnectResponseEvent
import events.ProxyConnectedEvent
import events.ServerResolutionFailedEvent
import events.ServerResolutionStartedEvent
import events.ServerResolutionSuccessEvent
import events.Socks4CommandResponseEvent
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelOption
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.socksx.SocksMessage
import io.netty.handler.codec.socksx.v4.DefaultSocks4CommandResponse
import io.netty.handler.codec.socksx.v4.Socks4CommandRequest
import io.netty.handler.codec.socksx.v4.Socks4CommandStatus
import io.netty.handler.codec.socksx.v5.DefaultSocks5CommandResponse
import io.netty.handler.codec.socksx.v5.Socks5CommandRequest
import io.netty.handler.codec.socksx.v5.Socks5CommandStatus
import io.netty.util.concurrent.Future
import java.net.InetSocketAddress
import java.net.UnknownHostException
import proxy.AddressResolver
import relay.ChannelForwardHandler
import app.session.ProxySession
import socks4.Socks4ChainedProxyHandler
import socks5.Socks5ChainedProxyHandler
import text.LabelFormatter

/**
 * Marked sharable, so one instance may sit in many client pipelines at once. The constructor
 * values are read by the companion callbacks through the handler reference passed to them. When
 * chainedProxyAddress is null, connections go straight to the resolved destination.
 */
@ChannelHandler.Sharable
class SocksServerConnectHandler(
    private val chainedProxyAddress: Address? = null,
    private val metricActivityHandler: MetricActivityHandler,
    private val hostResolver: AddressResolver,
    private val session: ProxySession,
    private val clients: MutableSet<Address>
) : SimpleChannelInboundHandler<SocksMessage>() {

    /**
     * One Bootstrap is held per handler instance and reconfigured on every request. Each request
     * sets it to the requesting client's event loop before connecting, so the outbound channel
     * runs on the same thread as the client channel.
     */
    private val bootstrap: Bootstrap = Bootstrap()

    /**
     * Only the two CONNECT request types are acted on. Any other SOCKS message closes the client
     * channel through the else branch.
     */
    override fun channelRead0(ctx: ChannelHandlerContext, message: SocksMessage) {
        // Used as the outbound connect timeout in milliseconds, so 10 seconds.
        val timeoutMillis = 10_000

        when (message) {
            is Socks4CommandRequest -> {
                // The promise comes from the client context's executor, so its listener runs
                // there. It completes with the outbound Channel on success, or with a cause on
                // failure.
                val promise = ctx.executor().newPromise<Channel>()
                // This is the only path to the success reply and the relay setup. The connect
                // listener further down handles only the failure of the TCP connect itself.
                promise.addListener { future -> onSocks4ConnectResult(this, ctx, message, future) }

                var host = message.dstAddr()
                var port = message.dstPort()
                // Keeps the name exactly as the client sent it, because host and port are
                // overwritten below. For example, a request for example.com:443 gives
                // "example.com:443" here, and that string labels every event for this request.
                val unresolvedServer = "$host:$port"

                // Used as the outbound handler only when no chained proxy is set; otherwise it is
                // built and left unused.
                val sharedHandler: ChannelInboundHandlerAdapter = ChannelForwardHandler(promise)

                session.addEvent(ServerResolutionStartedEvent(System.currentTimeMillis(), unresolvedServer))
                val resolvedAddress: InetSocketAddress
                try {
                    // Resolution happens before any connect. Only UnknownHostException is caught
                    // here; any other exception thrown by resolve leaves this method and reaches
                    // exceptionCaught.
                    resolvedAddress = hostResolver.resolve(port, host)
                    host = resolvedAddress.hostString
                    port = resolvedAddress.port

                    session.addEvent(
                        ServerResolutionSuccessEvent(
                            unresolvedServer,
                            "$host:$port",
                            System.currentTimeMillis()
                        )
                    )
                } catch (ex: UnknownHostException) {
                    // The request fails before any outbound connection exists, so no promise
                    // callback will fire. This block therefore sends the reply and closes the
                    // channel itself.
                    session.addEvent(
                        ServerResolutionFailedEvent(System.currentTimeMillis(), unresolvedServer)
                    )

                    session.addEvent(
                        Socks4CommandResponseEvent(
                            System.currentTimeMillis(),
                            "Failed to connect to server ${message.dstAddr()}:${message.dstPort()}",
                            LabelFormatter.format(Socks4CommandStatus.REJECTED_OR_FAILED.toString()),
                            ex.message
                        )
                    )
                    // The rejection is written first. The empty flush below then carries the CLOSE
                    // listener, so the close happens only after the pending writes are flushed.
                    ctx.channel()
                        .writeAndFlush(DefaultSocks4CommandResponse(Socks4CommandStatus.REJECTED_OR_FAILED))
                    val socksChannel = ctx.channel()
                    if (socksChannel.isActive) {
                        socksChannel.writeAndFlush(Unpooled.EMPTY_BUFFER)
                            .addListener(ChannelFutureListener.CLOSE)
                    }
                    // Returning here keeps a request that failed to resolve from reaching the
                    // bootstrap.
                    return
                }

                // when chaining, connect to the chained proxy instead of the target
                var hostAndPortDesc: String? = null
                val handler = if (chainedProxyAddress != null) {
                    host = chainedProxyAddress.host
                    port = chainedProxyAddress.port
                    hostAndPortDesc = "$host:$port"
                    Socks4ChainedProxyHandler(resolvedAddress.hostString, resolvedAddress.port, promise)
                } else {
                    sharedHandler
                }

                // The handler set here is installed on the new outbound channel. Because the
                // Bootstrap is shared across calls, it is set again on every request rather than
                // once.
                bootstrap.group(ctx.channel().eventLoop())
                    .channel(NioSocketChannel::class.java)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, timeoutMillis)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .handler(handler)

                // On success, this listener only records the event. The client reply waits for the
                // promise, which the outbound handler completes.
                bootstrap.connect(host, port).addListener { future ->
                    if (future.isSuccess) {
                        session.addEvent(
                            ProxyConnectedEvent(
                                unresolvedServer,
                                hostAndPortDesc,
                                System.currentTimeMillis()
                            )
                        )
                    } else {
                        // The message names host and port as dialled, which is the chained proxy
                        // when chaining is on. The resolution-failure message above names the
                        // client's original request instead.
                        session.addEvent(
                            Socks4CommandResponseEvent(
                                System.currentTimeMillis(),
                                "Failed to connect to server $host:$port",
                                LabelFormatter.format(Socks4CommandStatus.REJECTED_OR_FAILED.toString()),
                                future.cause()?.message
                            )
                        )
                        // Same reply-then-close sequence as the resolution failure. The isActive
                        // check skips the closing flush if the client has already gone.
                        ctx.channel()
                            .writeAndFlush(DefaultSocks4CommandResponse(Socks4CommandStatus.REJECTED_OR_FAILED))
                        val socksChannel = ctx.channel()
                        if (socksChannel.isActive) {
                            socksChannel.writeAndFlush(Unpooled.EMPTY_BUFFER)
                                .addListener(ChannelFutureListener.CLOSE)
                        }
                    }
                }
            }
            is Socks5CommandRequest -> {
                // Same flow as the SOCKS4 branch; only the reply and event types differ.
                val promise = ctx.executor().newPromise<Channel>()
                promise.addListener { future -> onSocks5ConnectResult(this, message, ctx, future) }

                var host = message.dstAddr()
                var port = message.dstPort()
                val unresolvedServer = "$host:$port"

                val sharedHandler: ChannelInboundHandlerAdapter = ChannelForwardHandler(promise)

                session.addEvent(ServerResolutionStartedEvent(System.currentTimeMillis(), unresolvedServer))
                val resolvedAddress: InetSocketAddress
                try {
                    resolvedAddress = hostResolver.resolve(port, host)
                    host = resolvedAddress.hostString
                    port = resolvedAddress.port

                    session.addEvent(
                        ServerResolutionSuccessEvent(
                            unresolvedServer,
                            "$host:$port",
                            System.currentTimeMillis()
                        )
                    )
                } catch (ex: UnknownHostException) {
                    session.addEvent(
                        ServerResolutionFailedEvent(System.currentTimeMillis(), unresolvedServer)
                    )

                    session.addEvent(
                        ConnectResponseEvent(
                            System.currentTimeMillis(),
                            "Failed to connect to server ${message.dstAddr()}:${message.dstPort()}",
                            LabelFormatter.format(Socks5CommandStatus.FAILURE.toString()),
                            LabelFormatter.format(message.dstAddrType().toString()),
                            "${message.dstAddr()}:${message.dstPort()}",
                            ex.message
                        )
                    )

                    // A SOCKS5 failure reply must carry an address type, so the request's own
                    // address type is echoed back.
                    ctx.channel().writeAndFlush(DefaultSocks5CommandResponse(Socks5CommandStatus.FAILURE, message.dstAddrType()))
                    val socksChannel = ctx.channel()
                    if (socksChannel.isActive) {
                        socksChannel.writeAndFlush(Unpooled.EMPTY_BUFFER)
                            .addListener(ChannelFutureListener.CLOSE)
                    }
                    return
                }

                // when chaining, connect to the chained proxy instead of the target
                var hostAndPortDesc: String? = null
                val handler = if (chainedProxyAddress != null) {
                    host = chainedProxyAddress.host
                    port = chainedProxyAddress.port
                    hostAndPortDesc = "$host:$port"
                    // Unlike the SOCKS4 chained handler, this one also receives the client's
                    // address type along with the resolved target.
                    Socks5ChainedProxyHandler(
                        resolvedAddress.hostString,
                        resolvedAddress.port,
                        message.dstAddrType(),
                        promise)
                } else {
                    sharedHandler
                }

                bootstrap.group(ctx.channel().eventLoop())
                    .channel(NioSocketChannel::class.java)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, timeoutMillis)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .handler(handler)

                bootstrap.connect(host, port).addListener { future ->
                    if (future.isSuccess) {
                        session.addEvent(
                            ProxyConnectedEvent(
                                unresolvedServer,
                                hostAndPortDesc,
                                System.currentTimeMillis()
                            )
                        )
                    } else {
                        session.addEvent(
                            ConnectResponseEvent(
                                System.currentTimeMillis(),
                                "Failed to connect to server $host:$port",
                                LabelFormatter.format(Socks5CommandStatus.FAILURE.toString()),
                                LabelFormatter.format(message.dstAddrType().toString()),
                                "${message.dstAddr()}:${message.dstPort()}",
                                future.cause()?.message
                            )
                        )

                        // Same failure reply as the resolution step. It is written on the client
                        // channel from the outbound connect listener.
                        ctx.channel().writeAndFlush(DefaultSocks5CommandResponse(Socks5CommandStatus.FAILURE, message.dstAddrType()))
                        val socksChannel = ctx.channel()
                        if (socksChannel.isActive) {
                            socksChannel.writeAndFlush(Unpooled.EMPTY_BUFFER)
                                .addListener(ChannelFutureListener.CLOSE)
                        }
                    }
                }
            }
            else -> ctx.close()
        }
    }

    /**
     * Does not pass the exception further down the pipeline. It flushes an empty buffer and closes
     * once that write completes, and only if the channel is still active.
     */
    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        val socksChannel = ctx.channel()
        if (socksChannel.isActive) {
            socksChannel.writeAndFlush(Unpooled.EMPTY_BUFFER).addListener(ChannelFutureListener.CLOSE)
        }
    }

    /**
     * Static helpers called from the promise listeners. They get the handler instance as a
     * parameter to reach its session, clients and metric handler.
     */
    companion object {
        // Swaps this handler for relays between the client and the outbound channel.
        private fun relayAfterSocks4Connect(ctx: ChannelHandlerContext,
                                            handler: SocksServerConnectHandler,
                                            outboundChannel: Channel,
                                            message: SocksMessage,
                                            future: Future<*>) {
            // Removing this handler first means later client bytes are no longer handled as SOCKS
            // messages here. They reach the forwarding handler added below instead.
            ctx.pipeline().apply {
                remove(handler as SocksServerConnectHandler)
            }

            val outboundPipeline = outboundChannel.pipeline()
            // Outbound bytes pass through the metric handler and a transfer handler labelled with
            // the request's original destination. They are then written to the client channel.
            outboundPipeline.addLast(handler.metricActivityHandler,
                DataTransferActivityHandler(handler.session, "${(message as Socks4CommandRequest).dstAddr()}:${message.dstPort()}"),
                ChannelForwardHandler(ctx.channel()))

            // Client bytes pass through the activity handler, which is given the shared clients
            // set. They are then written to the outbound channel.
            ctx.pipeline().apply {
                addLast(ClientActivityHandler(handler.session, handler.clients),
                    ChannelForwardHandler(outboundChannel))
            }
        }

        // Swaps this handler for relays between the client and the outbound channel.
        private fun relayAfterSocks5Connect(ctx: ChannelHandlerContext,
                                            handler: SocksServerConnectHandler,
                                            outboundChannel: Channel,
                                            message: SocksMessage,
                                            future: Future<*>) {
            // Same pipeline swap as the SOCKS4 version; only the request type used for the label
            // differs.
            ctx.pipeline().apply {
                remove(handler as SocksServerConnectHandler)
            }

            val outboundPipeline = outboundChannel.pipeline()
            // The transfer label comes from the SOCKS5 request's destination address and port, not
            // from the resolved or chained address.
            outboundPipeline.addLast(handler.metricActivityHandler,
                DataTransferActivityHandler(handler.session, "${(message as Socks5CommandRequest).dstAddr()}:${message.dstPort()}"),
                ChannelForwardHandler(ctx.channel()))

            ctx.pipeline().apply {
                addLast(ClientActivityHandler(handler.session, handler.clients),
                    ChannelForwardHandler(outboundChannel))
            }
        }

        /**
         * Runs when the outbound handler completes the promise. On success, getNow returns the
         * connected outbound channel.
         */
        private fun onSocks4ConnectResult(handler: SocksServerConnectHandler,
                                          ctx: ChannelHandlerContext,
                                          message: SocksMessage,
                                          future: Future<*>) {
            if (future.isSuccess) {
                val channel = future.now as Channel
                handler.session.addEvent(
                    Socks4CommandResponseEvent(
                        System.currentTimeMillis(),
                        "Connect response",
                        LabelFormatter.format(Socks4CommandStatus.SUCCESS.toString()),
                        null
                    )
                )

                // The relay is installed from the write listener, so the SUCCESS reply has been
                // written before forwarding handlers are added. This keeps relayed data from
                // reaching the client ahead of the reply.
                ctx.channel()
                    .writeAndFlush(DefaultSocks4CommandResponse(Socks4CommandStatus.SUCCESS))
                    .addListener { writeFuture ->
                        relayAfterSocks4Connect(ctx, handler, channel, message, writeFuture)
                    }
            } else {
                // Covers failures reported through the promise, such as a failed handshake with a
                // chained proxy. A plain TCP connect failure is handled by the bootstrap listener
                // instead.
                handler.session.addEvent(
                    Socks4CommandResponseEvent(
                        System.currentTimeMillis(),
                        "Failed to connect to server ${(message as Socks4CommandRequest).dstAddr()}:${message.dstPort()}",
                        LabelFormatter.format(Socks4CommandStatus.REJECTED_OR_FAILED.toString()),
                        future.cause()?.message
                    )
                )

                // Rejects and then closes, as in the other failure paths.
                ctx.channel()
                    .writeAndFlush(DefaultSocks4CommandResponse(Socks4CommandStatus.REJECTED_OR_FAILED))
                val socksChannel = ctx.channel()
                if (socksChannel.isActive) {
                    socksChannel.writeAndFlush(Unpooled.EMPTY_BUFFER)
                        .addListener(ChannelFutureListener.CLOSE)
                }
            }
        }

        /**
         * SOCKS5 counterpart of onSocks4ConnectResult. Its parameter order differs: message comes
         * before ctx.
         */
        private fun onSocks5ConnectResult(handler: SocksServerConnectHandler,
                                          message: SocksMessage,
                                          ctx: ChannelHandlerContext,
                                          future: Future<*>) {
            if (future.isSuccess) {
                val channel = future.now as Channel
                handler.session.addEvent(
                    ConnectResponseEvent(
                        System.currentTimeMillis(),
                        "Connect response",
                        LabelFormatter.format(Socks5CommandStatus.SUCCESS.toString()),
                        LabelFormatter.format((message as Socks5CommandRequest).dstAddrType().toString()),
                        "${message.dstAddr()}:${message.dstPort()}",
                        null
                    )
                )

                // The success reply echoes the requested address type, address and port as the
                // bound address. It does not use the outbound channel's local address.
                ctx.channel().writeAndFlush(
                    DefaultSocks5CommandResponse(
                        Socks5CommandStatus.SUCCESS,
                        message.dstAddrType(),
                        message.dstAddr(),
                        message.dstPort()
                    )
                ).addListener { writeFuture ->
                    relayAfterSocks5Connect(ctx, handler, channel, message, writeFuture)
                }
            } else {
                // The event records both the formatted address type and the original destination
                // string, matching the events in channelRead0.
                handler.session.addEvent(
                    ConnectResponseEvent(
                        System.currentTimeMillis(),
                        "Failed to connect to server ${(message as Socks5CommandRequest).dstAddr()}:${message.dstPort()}",
                        LabelFormatter.format(Socks5CommandStatus.FAILURE.toString()),
                        LabelFormatter.format(message.dstAddrType().toString()),
                        "${message.dstAddr()}:${message.dstPort()}",
                        future.cause()?.message
                    )
                )

                // Uses the same reply-then-close sequence as the earlier SOCKS5 failure paths.
                ctx.channel().writeAndFlush(DefaultSocks5CommandResponse(Socks5CommandStatus.FAILURE, message.dstAddrType()))
                val socksChannel = ctx.channel()
                if (socksChannel.isActive) {
                    socksChannel.writeAndFlush(Unpooled.EMPTY_BUFFER)
                        .addListener(ChannelFutureListener.CLOSE)
                }
            }
        }
    }
}
