package proxy;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Turns a host and port into a socket address.
 */
public interface AddressResolver {
    /**
     * Arguments are port first, then host.
     */
    InetSocketAddress resolve(int port, String host) throws UnknownHostException;
}
