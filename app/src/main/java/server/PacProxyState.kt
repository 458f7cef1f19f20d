package server

import com.daldalix.everyproxy.model.Address
import org.littleshoot.proxy.HttpProxyServer

/**
 * The PAC server of the service: its address, the HTTP and SOCKS ports its script names, and its
 * LittleProxy server while it runs.
 */
class PacProxyState(val address: Address, val httpPort: Int, val socksPort: Int) {
    var server: HttpProxyServer? = null
}
