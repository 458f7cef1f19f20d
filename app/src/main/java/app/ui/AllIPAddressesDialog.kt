/*
 * Shows a full-screen-width dialog of addresses grouped by category. The address list lives in
 * remembered state that starts empty and is handed once to DataLoadEffect. Whenever that state
 * changes, the entries are sorted, grouped by category and placed in a sorted map, which
 * AllIPAddressesContent renders. Small helpers draw one address card, a bulleted label and a group
 * header.
 */
package app.ui

import app.config.ComposableContent
import app.flags.SortComparator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AddressItem(address: ComposableContent) {
    Card(modifier = Modifier.fillMaxWidth()) { app.state.UiLambda(address, 1)(this, currentComposer, 0) }
}

@Composable
fun AllIPAddressesDialog(
    onClose: () -> Unit
) {
    // Starting with an empty list lets the first frame render an empty dialog before any data
    // arrives.
    val addressesState = remember { mutableStateOf<List<*>?>(emptyList<ComposableContent>()) }
    // Addresses grouped by category, both the entries and the groups sorted
    val groupedAddresses = remember(addressesState.value) {
        (addressesState.value as List<ComposableContent>).sortedWith(SortComparator(2)).groupBy { it.category }.toSortedMap(SortComparator(1))
    }
    // Keyed on Unit, the effect starts once when the dialog enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(key1 = Unit) { DataLoadEffect(addressesState) }
    // Turning off the platform default width lets the content size itself rather than use the
    // standard narrow dialog width.
    Dialog(onDismissRequest = { onClose() }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AllIPAddressesContent(groupedAddresses, onClose)
    }
}

/**
 * Prefixes the label with a bullet character.
 */
@Composable
fun FlagText(label: String) = Text(
    text = "\u2022 $label",
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodySmall
)

@Composable
fun HeaderItem(title: String) =
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface
    ) { Text(text = title) }
