package socks5

import io.netty.channel.Channel
import io.netty.handler.codec.socksx.v5.Socks5AddressType
import io.netty.handler.proxy.ProxyHandler
import io.netty.handler.proxy.Socks5ProxyHandler
import io.netty.util.concurrent.Promise
import java.net.InetSocketAddress
import java.net.SocketAddress
import socks4.Socks4ChainedProxyHandler

/**
 * The SOCKS5 form of [Socks4ChainedProxyHandler]: the request to the chained proxy keeps the
 * client's address type, so a domain name goes on unresolved.
 */
class Socks5ChainedProxyHandler(
    host: String,
    port: Int,
    private val addressType: Socks5AddressType,
    promise: Promise<Channel>
) : Socks4ChainedProxyHandler(host, port, promise) {

    override fun newProxyHandler(proxyAddress: SocketAddress): ProxyHandler = Socks5ProxyHandler(proxyAddress)

    override fun destination(): InetSocketAddress =
        if (addressType == Socks5AddressType.DOMAIN) super.destination() else InetSocketAddress(host, port)
}
