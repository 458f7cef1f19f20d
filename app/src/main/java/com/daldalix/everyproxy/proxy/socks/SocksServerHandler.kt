/*
 * Runs the SOCKS handshake for one client channel in Netty. It handles SOCKS4a CONNECT and the
 * SOCKS5 greeting, the optional username/password step and the CONNECT command, and records each
 * stage as a timestamped event on one ProxySession. channelActive registers that session and the
 * client endpoint in the shared stores. channelRead0 then reacts to each decoded message: it puts
 * the next SOCKS5 decoder at the head of the pipeline and writes the reply, which
 * channelReadComplete flushes. Once a CONNECT is accepted, it appends a SocksServerConnectHandler
 * that shares the same session, removes itself and re-fires the request, while any refusal writes
 * a failure reply or closes the channel.
 */
package com.daldalix.everyproxy.proxy.socks

import text.LabelFormatter
import app.session.ProxySession
import com.daldalix.everyproxy.model.Address
import events.ClientHandshakeStartedEvent
import events.ConnectRequestEvent
import events.ConnectResponseEvent
import events.InitialRequestEvent
import events.InitialResponseEvent
import events.PasswordAuthRequestEvent
import events.PasswordAuthResponseEvent
import events.Socks4CommandResponseEvent
import events.Socks4ConnectRequestEvent
import sessions.SessionStore
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.codec.socksx.SocksMessage
import io.netty.handler.codec.socksx.SocksVersion
import io.netty.handler.codec.socksx.v4.DefaultSocks4CommandResponse
import io.netty.handler.codec.socksx.v4.Socks4CommandRequest
import io.netty.handler.codec.socksx.v4.Socks4CommandStatus
import io.netty.handler.codec.socksx.v4.Socks4CommandType
import io.netty.handler.codec.socksx.v5.DefaultSocks5CommandResponse
import io.netty.handler.codec.socksx.v5.DefaultSocks5InitialResponse
import io.netty.handler.codec.socksx.v5.DefaultSocks5PasswordAuthResponse
import io.netty.handler.codec.socksx.v5.Socks5AuthMethod
import io.netty.handler.codec.socksx.v5.Socks5CommandRequest
import io.netty.handler.codec.socksx.v5.Socks5CommandRequestDecoder
import io.netty.handler.codec.socksx.v5.Socks5CommandStatus
import io.netty.handler.codec.socksx.v5.Socks5CommandType
import io.netty.handler.codec.socksx.v5.Socks5InitialRequest
import io.netty.handler.codec.socksx.v5.Socks5PasswordAuthRequest
import io.netty.handler.codec.socksx.v5.Socks5PasswordAuthRequestDecoder
import io.netty.handler.codec.socksx.v5.Socks5PasswordAuthStatus
import java.net.InetSocketAddress
import java.util.stream.Collectors
import proxy.AddressResolver
import com.daldalix.everyproxy.model.ProxyCredentials

/**
 * credentials and chainedProxyAddress may be null. When credentials is null, SOCKS5 clients are
 * offered no authentication and SOCKS4 user ids are not checked. chainedProxyAddress,
 * metricActivityHandler, hostResolver and clients are only passed on unchanged to the connect
 * handler.
 */
@ChannelHandler.Sharable
class SocksServerHandler(
    private val credentials: ProxyCredentials? = null,
    private val chainedProxyAddress: Address? = null,
    private val metricActivityHandler: MetricActivityHandler,
    private val hostResolver: AddressResolver,
    private val clients: MutableSet<Address>,
    private val sessions: SessionStore
) : SimpleChannelInboundHandler<SocksMessage>() {
    /**
     * Every handshake event is appended to this one session, and the same object is handed to
     * SocksServerConnectHandler so that later events land on it too.
     */
    private val session = ProxySession(2)

    override fun channelActive(ctx: ChannelHandlerContext) {
        // The id is built from Netty's short channel id, so a channel whose short text is ab12cd34
        // gets the id ch_ab12cd34.
        session.connectionId = "ch_${ctx.channel().id().asShortText()}"
        session.startTime = System.currentTimeMillis()

        // The cast assumes a socket channel whose remote address is an InetSocketAddress; any
        // other address type throws ClassCastException here.
        val clientAddress = ctx.channel().remoteAddress() as InetSocketAddress
        val event = ClientHandshakeStartedEvent(
            System.currentTimeMillis(),
            "${clientAddress.hostString}:${clientAddress.port}"
        )
        session.addEvent(event)
        // The session is stored only after its first event is added, so a reader of the store sees
        // at least the handshake-start event.
        sessions.add(session)
        clients.add(Address(clientAddress.hostString, clientAddress.port))
        // Passes the activation on so that later handlers in the pipeline also see it.
        super.channelActive(ctx);
    }

    override fun channelReadComplete(ctx: ChannelHandlerContext) {
        // The successful SOCKS5 replies below use write without flush, so they reach the client
        // only when this flush runs at the end of the read batch.
        ctx.flush()
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, throwable: Throwable) {
        // The trace is printed even when the channel is already closed; after that, nothing else
        // happens in that case.
        throwable.printStackTrace()
        val ch = ctx.channel()
        if (ch.isActive) {
            // Writing an empty buffer with a CLOSE listener closes the channel only after that
            // write completes, so writes already queued go out first.
            ch.writeAndFlush(Unpooled.EMPTY_BUFFER).addListener(ChannelFutureListener.CLOSE)
        }
    }

    override fun channelRead0(ctx: ChannelHandlerContext, socksRequest: SocksMessage) {
        // The version comes from the SOCKS decoder ahead of this handler, and Netty reports both
        // SOCKS4 and SOCKS4a as SOCKS4a.
        when (socksRequest.version()) {
            SocksVersion.SOCKS4a -> {
                // Any SOCKS4a message reaching this handler is treated as a command request; any
                // other message type makes the cast throw.
                val socksV4CmdRequest = socksRequest as Socks4CommandRequest
                if (socksV4CmdRequest.type() == Socks4CommandType.CONNECT) {
                    // The user id is logged as asterisks of the same length, so "bob" becomes
                    // "***", and a null id stays null.
                    session.addEvent(
                        Socks4ConnectRequestEvent(
                            System.currentTimeMillis(),
                            LabelFormatter.format(socksV4CmdRequest.type().toString()),
                            if (socksV4CmdRequest.userId() != null) "*".repeat(socksV4CmdRequest.userId().length) else null,
                            "${socksV4CmdRequest.dstAddr()}:${socksV4CmdRequest.dstPort()}"
                        )
                    )

                    // SOCKS4 carries no password, so a configured password refuses every SOCKS4 client.
                    if (credentials != null && (socksV4CmdRequest.userId() != credentials.username || !credentials.password.isNullOrEmpty())) {
                        // Worked case with username "bob": if the configured password is null or
                        // empty, user id "bob" passes and "eve" is refused. If the configured
                        // password is "pw", even "bob" is refused.
                        session.addEvent(
                            Socks4CommandResponseEvent(
                                System.currentTimeMillis(),
                                "Authentication failed",
                                LabelFormatter.format(Socks4CommandStatus.REJECTED_OR_FAILED.toString()),
                                null
                            )
                        )
                        // The failure reply is flushed first, and the channel closes once that
                        // write completes.
                        ctx.writeAndFlush(DefaultSocks4CommandResponse(Socks4CommandStatus.REJECTED_OR_FAILED))
                            .addListener(ChannelFutureListener.CLOSE)
                        return
                    }

                    // The connect handler goes at the tail and receives the same session and
                    // client set, so its events continue this channel's record.
                    ctx.pipeline().addLast(
                        SocksServerConnectHandler(
                            chainedProxyAddress,
                            metricActivityHandler,
                            hostResolver,
                            session,
                            clients
                        )
                    )
                    // After removal, no further handshake messages on this channel are handled
                    // here.
                    ctx.pipeline().remove(this)
                    // Re-firing the original request from this context passes it on to the newly
                    // added handler, which performs the CONNECT.
                    ctx.fireChannelRead(socksRequest)
                } else {
                    // Any SOCKS4 command other than CONNECT closes the channel without sending a
                    // reply.
                    ctx.close()
                }
            }
            // Second (after receiving initial message from client)
            SocksVersion.SOCKS5 -> {
                when (socksRequest) {
                    is Socks5InitialRequest -> {
                        // The offered methods are logged as formatted labels in the order the
                        // client sent them.
                        session.addEvent(
                            InitialRequestEvent(
                                socksRequest.authMethods().stream().map { authMethodName(it) }
                                    .collect(Collectors.toList()),
                                System.currentTimeMillis()
                            )
                        )

                        // Check if authentication is required
                        if (credentials != null) {
                            // PASSWORD is chosen whenever credentials are configured; the choice
                            // does not depend on which methods the client offered.
                            val authResponseStatus = Socks5AuthMethod.PASSWORD
                            session.addEvent(
                                InitialResponseEvent(
                                    System.currentTimeMillis(),
                                    LabelFormatter.format(authResponseStatus.toString())
                                )
                            )
                            // Adding the decoder at the head means the client's next bytes are
                            // parsed as a username/password request before they reach this
                            // handler.
                            ctx.pipeline().addFirst(Socks5PasswordAuthRequestDecoder())
                            // Not flushed here; channelReadComplete sends it.
                            ctx.write(DefaultSocks5InitialResponse(authResponseStatus))
                        } else {
                            session.addEvent(
                                InitialResponseEvent(
                                    System.currentTimeMillis(),
                                    LabelFormatter.format(Socks5AuthMethod.NO_AUTH.toString())
                                )
                            )
                            // With no authentication, the next bytes from the client are parsed
                            // directly as the SOCKS5 command request.
                            ctx.pipeline().addFirst(Socks5CommandRequestDecoder())
                            ctx.write(DefaultSocks5InitialResponse(Socks5AuthMethod.NO_AUTH))
                        }
                    }
                    // Third
                    is Socks5PasswordAuthRequest -> {
                        // The username is logged as sent, while the password is masked to the same
                        // number of asterisks.
                        session.addEvent(
                            PasswordAuthRequestEvent(
                                socksRequest.username(),
                                if (socksRequest.password() != null) "*".repeat(socksRequest.password().length) else null,
                                System.currentTimeMillis()
                            )
                        )

                        // This branch is reachable only after the PASSWORD decoder was installed,
                        // which happens only when credentials is non-null. credentials.password
                        // must also be non-null here, or the !! throws. Both fields must match
                        // exactly, so "bob"/"pw" succeeds only against "bob"/"pw".
                        if (socksRequest.username() == credentials!!.username
                            && socksRequest.password() == credentials.password!!
                        ) {
                            val authResponseStatus = Socks5PasswordAuthStatus.SUCCESS
                            session.addEvent(
                                PasswordAuthResponseEvent(
                                    System.currentTimeMillis(),
                                    LabelFormatter.format(authResponseStatus.toString())
                                )
                            )
                            // On success, the command decoder is installed so the client's
                            // following CONNECT is parsed.
                            ctx.pipeline().addFirst(Socks5CommandRequestDecoder())
                            ctx.write(DefaultSocks5PasswordAuthResponse(authResponseStatus))
                        } else {
                            val authResponseStatus = Socks5PasswordAuthStatus.FAILURE
                            session.addEvent(
                                PasswordAuthResponseEvent(
                                    System.currentTimeMillis(),
                                    LabelFormatter.format(authResponseStatus.toString())
                                )
                            )
                            // On failure, the reply is flushed and the channel closes once the
                            // write completes, so no command is accepted.
                            ctx.writeAndFlush(DefaultSocks5PasswordAuthResponse(authResponseStatus))
                                .addListener(ChannelFutureListener.CLOSE)
                        }
                    }
                    // Fourth
                    is Socks5CommandRequest -> {
                        // A CONNECT follows the same hand-off as SOCKS4a: log the request, append
                        // the connect handler, remove this handler and re-fire.
                        if (socksRequest.type() == Socks5CommandType.CONNECT) {
                            session.addEvent(
                                ConnectRequestEvent(
                                    System.currentTimeMillis(),
                                    LabelFormatter.format(socksRequest.type().toString()),
                                    LabelFormatter.format(socksRequest.dstAddrType().toString()),
                                    "${socksRequest.dstAddr()}:${socksRequest.dstPort()}"
                                )
                            )
                            ctx.pipeline().addLast(
                                SocksServerConnectHandler(
                                    chainedProxyAddress,
                                    metricActivityHandler,
                                    hostResolver,
                                    session,
                                    clients
                                )
                            )
                            ctx.pipeline().remove(this)
                            ctx.fireChannelRead(socksRequest)
                        } else {
// Only supports CONNECT request
                            session.addEvent(
                                ConnectResponseEvent(
                                    System.currentTimeMillis(),
                                    "Command not supported - ${socksRequest.type()}",
                                    LabelFormatter.format(Socks5CommandStatus.COMMAND_UNSUPPORTED.toString()),
                                    LabelFormatter.format(socksRequest.dstAddrType().toString()),
                                    "${socksRequest.dstAddr()}:${socksRequest.dstPort()}",
                                    null
                                )
                            )
                            // The unsupported reply echoes the requested address type, address and
                            // port back to the client.
                            ctx.writeAndFlush(
                                DefaultSocks5CommandResponse(
                                    Socks5CommandStatus.COMMAND_UNSUPPORTED,
                                    socksRequest.dstAddrType(),
                                    socksRequest.dstAddr(),
                                    socksRequest.dstPort()
                                )
                            )
                            ctx.close()
                        }
                    }
                    else -> {
                        // Any other SOCKS5 message type at this stage closes the channel without a
                        // reply.
                        ctx.close()
                    }
                }
            }
            SocksVersion.UNKNOWN -> {
                // A message with an unrecognised version closes the channel without a reply.
                ctx.close()
            }
        }
    }

    companion object {
        /**
         * Turns each offered auth method into the same display label format used for the other
         * logged statuses.
         */
        private fun authMethodName(method: Socks5AuthMethod): String {
            return LabelFormatter.format(method.toString())
        }
    }

}
