/*
 * Draws a settings section as a padded column: a bold title, a faint divider, the notification and
 * battery status rows, a gap, then an app info link aligned to the end. It keeps no state of its
 * own, so the rows change only when the caller recomposes it with new flags. Every label except
 * the title comes from string resources.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.daldalix.everyproxy.R

/**
 * Lays out a titled section with a status row for notifications and one for battery. Each flag
 * sets its row's enabled flag, and each click callback is passed through to its row unchanged.
 */
@Composable
internal fun SettingSectionContent(
    notificationsEnabled: Boolean,
    onNotificationsClick: () -> Unit,
    batteryOptimised: Boolean,
    onBatteryClick: () -> Unit,
    title: String,
    onAppInfoClick: () -> Unit
) {

    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // With a single child, SpaceEvenly puts equal space on each side, which centres the title
        // across the full width.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
        }

        // The divider uses onSurfaceVariant at 20% alpha, so it follows the theme colours but
        // stays faint.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 8.dp),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                alpha = 0.2f
            )
        )

        // Row order is fixed, with notifications first and battery second, and each StatusRow gets
        // a label and a separate button label.
        StatusRow(
            label = stringResource(id = R.string.app_settings_dialog_notifications),
            buttonLabel = stringResource(id = R.string.app_settings_dialog_notifications_enable),
            enabled = notificationsEnabled,
            onClick = onNotificationsClick
        )
        StatusRow(
            label = stringResource(id = R.string.app_settings_dialog_battery),
            buttonLabel = stringResource(id = R.string.app_settings_dialog_battery_optimise),
            enabled = batteryOptimised,
            onClick = onBatteryClick
        )


        Spacer(modifier = Modifier.height(12.dp))

        // Arrangement.End pushes the link to the trailing edge, which is the left side in
        // right-to-left layouts.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the text itself is clickable, so the tap target is the size of the label, not
            // the whole row.
            Text(
                modifier = Modifier.clickable(
                    onClick = { onAppInfoClick() }
                ), text = stringResource(id = R.string.app_settings_dialog_app_info),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
