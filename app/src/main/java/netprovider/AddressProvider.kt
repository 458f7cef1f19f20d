package netprovider

import java.net.Inet4Address
import java.net.NetworkInterface
import netaddress.AddressType

/**
 * The addresses of the machine's network interfaces, read afresh on each call. Link-local
 * addresses are excluded: a proxy cannot be offered on them without an interface scope.
 */
class AddressProvider {
    class InterfaceAddress(val address: String, val type: AddressType, val isActive: Boolean, val isExcluded: Boolean)

    fun getAddresses(): List<InterfaceAddress> =
        NetworkInterface.getNetworkInterfaces().toList().flatMap { networkInterface ->
            networkInterface.inetAddresses.toList().map {
                InterfaceAddress(
                    it.hostAddress!!.substringBefore('%'),
                    if (it is Inet4Address) AddressType.IPV4 else AddressType.IPV6,
                    networkInterface.isUp,
                    it.isLinkLocalAddress,
                )
            }
        }

    companion object {
        @JvmStatic
        val instance = AddressProvider()
    }
}
