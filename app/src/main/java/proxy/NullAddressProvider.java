/*
 * Supplies no address: the shared INSTANCE returns null from getAddress, so callers must handle
 * null.
 */
package proxy;

import java.net.InetSocketAddress;

public class NullAddressProvider implements AddressProvider {
    public static final NullAddressProvider INSTANCE = new NullAddressProvider();

    @Override
    public InetSocketAddress getAddress() {
        return null;
    }
}
