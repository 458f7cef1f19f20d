package proxy;

import java.net.InetSocketAddress;

/**
 * Supplies a socket address.
 */
public interface AddressProvider {
    /**
     * May return null, as NullAddressProvider always does.
     */
    InetSocketAddress getAddress();
}
