/*
 * Every reply is built in clientToProxyRequest, and a non-null response there ends the request in
 * LittleProxy, so nothing is forwarded upstream. The script's host is the local address of the
 * connection the request arrived on. A client reaching the device through one interface is
 * therefore pointed back at that same interface's address.
 */
package pacsupport

import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpObject
import io.netty.handler.codec.http.HttpRequest
import io.netty.handler.codec.http.HttpResponse
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.QueryStringDecoder
import java.net.Inet6Address
import java.net.InetSocketAddress
import org.littleshoot.proxy.HttpFilters
import org.littleshoot.proxy.HttpFiltersAdapter
import org.littleshoot.proxy.HttpFiltersSourceAdapter

/**
 * Filters of the PAC server, which answers every request itself: `GET /proxy.pac` gets a script
 * sending browsers to the HTTP proxy at [httpPort], else the SOCKS proxy at [socksPort], both on
 * the address the request came in on; anything else gets 404.
 */
class PacFiltersSource(private val httpPort: Int, private val socksPort: Int) : HttpFiltersSourceAdapter() {
    override fun filterRequest(originalRequest: HttpRequest, ctx: ChannelHandlerContext): HttpFilters =
        object : HttpFiltersAdapter(originalRequest, ctx) {
            override fun clientToProxyRequest(httpObject: HttpObject): HttpResponse? {
                // Objects that are not requests, such as body chunks, return null and are not
                // answered again.
                if (httpObject !is HttpRequest) return null
                // path() drops the query string, so /proxy.pac?v=2 still matches, while a HEAD or
                // POST to /proxy.pac gets 404.
                val isPac = httpObject.method() == HttpMethod.GET &&
                    QueryStringDecoder(httpObject.uri()).path() == "/proxy.pac"
                val local = (ctx.channel().localAddress() as InetSocketAddress).address
                // IPv6 literals are bracketed so the port can follow, e.g. [2001:db8::5]:8080.
                val host = if (local is Inet6Address) "[${local.hostAddress}]" else local.hostAddress
                val body = if (isPac) {
                    "function FindProxyForURL(url, host) {\n" +
                        "    return \"PROXY $host:$httpPort; SOCKS $host:$socksPort\";\n}\n"
                } else {
                    "Not found\n"
                }
                val response = DefaultFullHttpResponse(
                    HttpVersion.HTTP_1_1,
                    if (isPac) HttpResponseStatus.OK else HttpResponseStatus.NOT_FOUND,
                    Unpooled.copiedBuffer(body, Charsets.UTF_8),
                )
                // application/x-ns-proxy-autoconfig is the content type browsers expect for a PAC
                // script.
                response.headers().set(HttpHeaderNames.CONTENT_TYPE,
                    if (isPac) "application/x-ns-proxy-autoconfig" else "text/plain; charset=UTF-8")
                // The length is the buffer's UTF-8 byte count, not the string's character count.
                response.headers().set(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes())
                return response
            }
        }
}
