package proxy;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

import org.littleshoot.proxy.HostResolver;

/**
 * Turns a host and port into a socket address. It also serves as LittleProxy's server resolver.
 */
public interface AddressResolver extends HostResolver {
    /**
     * Arguments are port first, then host.
     */
    InetSocketAddress resolve(int port, String host) throws UnknownHostException;

    @Override
    default InetSocketAddress resolve(String host, int port) throws UnknownHostException {
        return resolve(port, host);
    }
}
