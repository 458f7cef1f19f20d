/*
 * Declares callbacks for a proxied exchange. Three take a ProxySession and a string. One reports a
 * queued server connection with its address, one reports a successful connection with its current
 * and new addresses, and proxyToClientResponse turns an HttpObject into an HttpResponse.
 */
package proxy;

import app.session.ProxySession;

import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpResponse;

import java.net.InetSocketAddress;

public interface ProxyFilter {
    void clientToProxyRequest(ProxySession httpObject, String traffic);
    void proxyToServerRequest(ProxySession httpObject, String serverAddress);
    void proxyToServerRequestSent(ProxySession serverAddress, String inetAddress);
    HttpResponse proxyToClientResponse(HttpObject httpObject);
    void proxyToServerConnectionQueued(ProxySession context,
                                       String method,
                                       InetSocketAddress serverAddress);
    void proxyToServerConnectionSucceeded(ProxySession serverCtx,
                                          String serverHostAndPort,
                                          InetSocketAddress currentAddress,
                                          InetSocketAddress newAddress);
}
