/*
 * pacUrlFor puts the host in brackets only for an IPv6 literal, then appends the config's port and
 * /proxy.pac.
 */
package app.ui

import com.daldalix.everyproxy.model.ProxyAddress
import com.daldalix.everyproxy.model.ProxyConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class PacUrlTest {
    @Test
    fun anIpv6HostGoesInBrackets() {
        val pac = ProxyConfig(ProxyAddress("PAC", "", null)).copy(port = 8081)
        assertEquals("http://[fd00::2]:8081/proxy.pac", pacUrlFor("fd00::2", pac))
        assertEquals("http://10.0.0.2:8081/proxy.pac", pacUrlFor("10.0.0.2", pac))
    }
}
