package httpsupport

import app.session.ProxySession
import events.TlsClientHelloEvent
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.ssl.AbstractSniHandler
import io.netty.util.concurrent.Future

/**
 * Reads the first bytes a client sends through a CONNECT tunnel: a TLS Client Hello adds a
 * TLS_START event with its server name (null without one) to [session]. Then it steps aside and
 * the bytes go on unchanged.
 */
class ClientHelloSniffer(private val session: ProxySession) : AbstractSniHandler<Unit>() {
    private var tls = false

    override fun lookup(ctx: ChannelHandlerContext, clientHello: ByteBuf?): Future<Unit> {
        tls = clientHello != null
        return super.lookup(ctx, clientHello)
    }

    override fun lookup(ctx: ChannelHandlerContext, hostname: String?): Future<Unit> = ctx.executor().newSucceededFuture(Unit)

    override fun onLookupComplete(ctx: ChannelHandlerContext, hostname: String?, future: Future<Unit>) {
        if (tls) session.addEvent(TlsClientHelloEvent(System.currentTimeMillis(), hostname))
        ctx.pipeline().remove(this)
    }
}
