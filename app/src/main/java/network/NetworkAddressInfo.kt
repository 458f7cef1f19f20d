package network

import netaddress.AddressType

/** One address of a network interface, with the interface's name and flags. */
data class NetworkAddressInfo(
    val host: String,
    val family: AddressType,
    val name: String,
    val isUp: Boolean,
    val isLoopback: Boolean,
    val isVirtual: Boolean,
    val isPointToPoint: Boolean,
    val supportsMulticast: Boolean,
    val isLinkLocalAddress: Boolean,
)
