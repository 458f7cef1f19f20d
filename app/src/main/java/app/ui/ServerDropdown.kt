package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The session log's server filter: a button naming the selected server that opens a menu of the
 * servers (DialogContentLambda kind 4); picking one selects it and closes the menu.
 */
@Composable
fun ServerDropdown(servers: Set<String>, selected: MutableState<String>, onSelect: (String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded.value = true }) { TextComposable(selected.value, 5)(currentComposer, 0) }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            DialogContentLambda(4, servers, onSelect, selected, expanded)(this, currentComposer, 0)
        }
    }
}
