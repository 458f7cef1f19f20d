/*
 * Implements ProxyFilter with callbacks that do nothing, so it can be supplied wherever a filter
 * is needed but no request handling is wanted. It keeps the channel context and request it was
 * built with. NO_OP is a shared instance that holds null for both.
 */
package proxy;

import app.session.ProxySession;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponse;

import java.net.InetSocketAddress;

public class NoOpFilter implements ProxyFilter {
    /**
     * Can be shared freely, because no method changes any state.
     */
    public static final NoOpFilter NO_OP = new NoOpFilter(null, null);
    public final HttpRequest request;
    public final ChannelHandlerContext context;

    public NoOpFilter(ChannelHandlerContext context, HttpRequest request) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void clientToProxyRequest(ProxySession session, String traffic) {}

    @Override
    public void proxyToServerRequest(ProxySession session, String traffic) {}

    @Override
    public void proxyToServerRequestSent(ProxySession session, String traffic) {}

    @Override
    public void proxyToServerConnectionQueued(ProxySession session, String proxy, InetSocketAddress address) {}

    @Override
    public void proxyToServerConnectionSucceeded(ProxySession clientSession, String proxy, InetSocketAddress address, InetSocketAddress newAddress) {}

    @Override
    public HttpResponse proxyToClientResponse(HttpObject httpObject) {
        return null;
    }

}
