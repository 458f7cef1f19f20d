package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.ProxyConfig

/**
 * The addresses a running proxy answers on: for a wildcard host every address of its family, else
 * the host itself; as host:port (kind 1) or as the PAC file's URL (kind 2).
 */
@Composable
fun AddressListContent(proxy: ProxyConfig, ipv4Addresses: List<String>, ipv6Addresses: List<String>, kind: Int) {
    val hosts = when (proxy.host) {
        "0.0.0.0" -> ipv4Addresses
        "::" -> ipv6Addresses
        else -> listOf(proxy.host)
    }
    Column(modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)) {
        Text(text = stringResource(R.string.all_ip_addresses), fontWeight = FontWeight.Bold)
        for (host in hosts) {
            Text(text = if (kind == 2) pacUrlFor(host, proxy) else "$host:${proxy.port}")
        }
    }
}
