/*
 * Draws the app-settings card as a single row: an icon button that passes clicks to the caller's
 * callback, then a one-line label. The icon is a singleton lambda created once when the file
 * loads, so every composition reuses it.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daldalix.everyproxy.R

/**
 * Body 13 of ComposableSingletonBodies draws the settings icon with the app_settings string as its
 * description.
 */
private val settingsIcon: ComposableLambda = composableLambdaInstance(-152007816, false, ComposableSingletonBodies(13))

/**
 * The app-settings card's row, laid out like a proxy card's: the settings button and the label.
 */
@Composable
internal fun AppSettingsCardContent(onAppSettingsClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onAppSettingsClick) {
            // With change flags 0, the low two bits are 0, not 2, so body 13 runs instead of
            // skipping.
            settingsIcon(currentComposer, 0)
        }
        Text(
            text = stringResource(R.string.app_settings),
            modifier = Modifier.padding(start = 8.dp),
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
