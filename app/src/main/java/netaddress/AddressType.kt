/*
 * Address family tags; AddressProvider sets only IPV4 or IPV6, never UNKNOWN.
 */
package netaddress

enum class AddressType { IPV4, IPV6, UNKNOWN }
