/*
 * Resolves a host and port for the proxy, either now or later depending on its type. It also
 * supplies a NoOpFilter, a buffer size of zero and a connection limit of zero.
 */
package proxy;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.HttpRequest;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public class HostAddressResolver implements AddressResolver {
    public final int type;

    public HostAddressResolver(int type) {
        this.type = type;
    }

    public ProxyFilter createFilter(ChannelHandlerContext context,
                                    HttpRequest request) {
        // The filter receives the request but a null channel context, and every one of its
        // callbacks does nothing.
        return new NoOpFilter(null, request);
    }

    public int getBufferSize() {
        return 0;
    }

    public int getMaxConnections() {
        return 0;
    }

    @Override
    public InetSocketAddress resolve(int port, String hostname) throws UnknownHostException {
        // Type 0 resolves the host right away; any other type leaves it unresolved.
        switch(type) {
            case 0:
                // getByName looks the host up now and throws UnknownHostException if it cannot be
                // resolved.
                InetAddress address = InetAddress.getByName(hostname);
                return new InetSocketAddress(address, port);
            default:
                // No lookup runs here and no exception is thrown, and isUnresolved() on the result
                // returns true.
                return InetSocketAddress.createUnresolved(hostname, port);
        }
    }
}
