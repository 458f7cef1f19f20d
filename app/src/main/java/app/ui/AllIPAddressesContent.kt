package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.config.ComposableContent

/**
 * The all-addresses dialog's card: its lowered body (UiLambda kind 0) lists each category's header
 * and addresses under the title, then the button that closes it.
 */
@Composable
fun AllIPAddressesContent(groupedAddresses: Map<String, List<ComposableContent>>, onClose: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(0.9f)) { UiLambda(0, groupedAddresses, onClose)(this, currentComposer, 0) }
}
