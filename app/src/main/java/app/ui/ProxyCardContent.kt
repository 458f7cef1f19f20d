/*
 * Builds the body of a proxy card as a column-scoped composable lambda: one row with an edit
 * button, the entry's address label and a switch. Three flags in the shared switchState drive the
 * controls: isEnabled gates editing, isVisible gates the switch, and isBusy sets its checked
 * position. Both click handlers are kept with remember, so a new one is made only when one of its
 * keys changes.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import app.actions.EditClickHandler
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.service.EveryProxyService
import kotlinx.coroutines.CoroutineScope

/**
 * This returns a lambda instead of drawing directly, so the caller places it inside a column;
 * every parameter except onEdit is passed unchanged to ProxyCardCallback.
 */
fun ProxyCardContent(
    entry: ProxyConfig,
    onEdit: (ProxyConfig) -> Unit,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    host: String,
    scheme: String,
    path: String,
    context: Context,
    tag: String,
    subtitle: String,
    service: EveryProxyService?,
    enabled: Boolean,
    primaryText: String,
    secondaryText: String,
    onToggle: (Throwable) -> Unit,
    onRemove: (Throwable) -> Unit,
    note: String,
    switchState: MutableState<DialogState>
): @Composable ColumnScope.() -> Unit = {
    val editClick = remember(onEdit, entry) { EditClickHandler(10, onEdit, entry) }
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Test tags use only entry.type.name, so two entries of the same kind get the same tags.
        IconButton(
            onClick = editClick,
            modifier = Modifier.testTag("${entry.type.name}EditButton"),
            enabled = switchState.value.isEnabled.value,
        ) {
            ButtonContent()
        }
        // The label fills the row height, which IntrinsicSize.Min sets from the tallest child, and
        // centers itself within it, so it lines up with the button and switch.
        Text(
            text = entry.address.label,
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxHeight()
                .wrapContentSize(Alignment.Center),
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The weighted spacer takes all leftover width, which pushes the switch to the end of the
        // row.
        Spacer(Modifier.weight(1f))
        // A new ProxyCardCallback is built whenever any listed key changes; switchState goes in as
        // the state object itself, so the callback works with its current value.
        val proxyToggle = remember(scope, entry, snackbarHostState, host, scheme, path, context, tag, subtitle, service, enabled, primaryText, secondaryText, onToggle, onRemove, note) {
            ProxyCardCallback(scope, entry, snackbarHostState, host, scheme, path, context, tag, subtitle, service, enabled, switchState, primaryText, secondaryText, onToggle, onRemove, note)
        }
        // The checked position follows isBusy from the shared state, not the enabled parameter;
        // each toggle goes to proxyToggle.
        Switch(
            checked = switchState.value.isBusy.value,
            onCheckedChange = proxyToggle,
            modifier = Modifier
                .padding(end = 8.dp)
                .testTag("${entry.type.name}Switch"),
            enabled = switchState.value.isVisible.value,
        )
    }
}
