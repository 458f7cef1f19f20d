/*
 * Shows a red-bordered warning card that opens app settings only while some required setting is
 * not in place, and renders nothing once all of them are. It reads five flags from the
 * application's settings state manager and hands the click callback down to AppSettingsCardContent
 * unchanged.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.R

@Composable
internal fun AppSettingsCard(
    onAppSettingsClick: () -> Unit
) {
    // The cast throws ClassCastException if the application context is not an
    // EveryProxyApplication.
    val app = LocalContext.current
        .applicationContext as EveryProxyApplication
    val mgr = app.settingsStateManager

    // If everything is healthy, render nothing
    val ok = mgr.notificationsEnabled.value &&
            mgr.batteryOptimised.value &&
            (!mgr.extraPermissionsRequired.value ||
                    (mgr.extraPermissionGranted.value && mgr.extraSettingConfirmed.value))

    // Example: with notifications on, battery optimised, and extra permissions required and
    // granted but not confirmed, ok is false, so the card is shown.
    if (ok) return

    Card(
        modifier = Modifier
            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
            .height(
                IntrinsicSize.Min
            ).fillMaxWidth(1.0f),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp)
        ),
        border = BorderStroke(
            width = 1.dp,
            colorResource(id = R.color.subtle_red)
        )
    ) {
        AppSettingsCardContent(onAppSettingsClick = onAppSettingsClick)
    }

}
