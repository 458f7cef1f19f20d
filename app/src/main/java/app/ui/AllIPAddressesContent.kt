package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.ComposableContent
import com.daldalix.everyproxy.R

/**
 * The all-addresses dialog's card: the title, each category's header and its addresses, and the
 * button that closes it.
 */
@Composable
fun AllIPAddressesContent(groupedAddresses: Map<String, List<ComposableContent>>, onClose: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(0.9f)) {
        Text(
            text = stringResource(R.string.all_ip_addresses_dialog_title),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp).padding(horizontal = 8.dp)) {
            for ((category, addresses) in groupedAddresses) {
                item { HeaderItem(category) }
                items(addresses) { address -> AddressItem(address) }
            }
        }
        TextButton(onClick = onClose, modifier = Modifier.padding(8.dp)) { Text(stringResource(android.R.string.ok)) }
    }
}
