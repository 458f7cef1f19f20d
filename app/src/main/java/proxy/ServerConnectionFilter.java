/*
 * Hands the client connection to TaggedDelegate. It then reads the server host-and-port and the
 * chained proxy from the server connection without keeping either value.
 */
package proxy;

import app.webview.feature.TaggedDelegate;

import org.littleshoot.proxy.impl.ProxyToServerConnection;
import org.littleshoot.proxy.impl.ClientConnection;

public final class ServerConnectionFilter extends TaggedDelegate {

    public ServerConnectionFilter(ClientConnection delegate,
                                  ProxyToServerConnection proxyToServerConnection) {
        super(delegate);
        proxyToServerConnection.getServerHostAndPort();
        proxyToServerConnection.getChainedProxy();
    }
}
