package app.state

import app.config.ComposableContent
import app.net.NetUtils
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the machine's addresses (run on the IO dispatcher): 2 every interface address with its
 * interface's flags, for the all-addresses dialog; 3 the IPv4 and 4 the IPv6 addresses the proxy
 * cards list, as NetUtils gives them after their wildcards.
 */
class ListLoader(private val arity: Int, private val kind: Int, private val continuation: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind == 2) {
            return NetworkInterface.getNetworkInterfaces().toList().flatMap { networkInterface ->
                networkInterface.interfaceAddresses.map { interfaceAddress ->
                    val address = interfaceAddress.address
                    ComposableContent(
                        category = if (address is Inet4Address) "IPv4" else "IPv6",
                        name = networkInterface.displayName,
                        isUp = networkInterface.isUp,
                        address = address.hostAddress ?: "",
                        isLoopback = networkInterface.isLoopback,
                        isVirtual = networkInterface.isVirtual,
                        isPointToPoint = networkInterface.isPointToPoint,
                        isLinkLocal = address.isLinkLocalAddress,
                        isMulticast = networkInterface.supportsMulticast(),
                    )
                }
            }
        }
        val all = NetUtils.getLocalIpAddresses()
        val ipv6Start = all.indexOf("::")
        return when (kind) {
            3 -> all.subList(1, ipv6Start)
            else -> all.subList(ipv6Start + 1, all.size)
        }.toList()
    }
}
