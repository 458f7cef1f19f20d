/*
 * Builds the app settings dialog and the pieces its content uses: a full-width settings card and a
 * status row. AppSettingsDialog takes the settings state manager from the application object and
 * hands it, with the context and the close callback, to ScreenContentLambda, whose result becomes
 * the dialog body. StatusRow shows a green check mark when a setting is already on, and a
 * clickable action label when it is not.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.state.ScreenContentLambda
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.R

@Composable
fun AppSettingsDialog(onClose: () -> Unit) {
  val context: Context = LocalContext.current
  // The cast throws ClassCastException if the application context is not an EveryProxyApplication,
  // so this dialog only works inside that application.
  val application = context.applicationContext as EveryProxyApplication
  val store = application.settingsStateManager
  Dialog(
    onDismissRequest = onClose,
    content = { ScreenContentLambda(store, context,
        onClose,
      1,
    )(currentComposer, 0) },
  )
}

@Composable
fun SettingSection(
  title: String,
  notificationsEnabled: Boolean,
  batteryOptimised: Boolean,
  onNotificationClick: () -> Unit,
  onBatteryClick: () -> Unit,
  onInfoClick: () -> Unit,
) {
  // The card only sets the width; the title, both flags and all three callbacks go unchanged to
  // SettingSectionContent.
  Card(Modifier.fillMaxWidth(1f),
    content = { SettingSectionContent(notificationsEnabled, onNotificationClick, batteryOptimised, onBatteryClick, title, onInfoClick) },
  )
}

@Composable
fun StatusRow(label: String, buttonLabel: String, enabled: Boolean, onClick: () -> Unit) {
  Row(
    Modifier
      .fillMaxWidth(1f)
      .padding(vertical = 6.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(label, style = MaterialTheme.typography.bodyMedium)
    // Once the setting is on, no action is offered: the check mark has no click handler, so
    // onClick can only fire while enabled is false.
    if (enabled) {
      Text(
        text = "✓",
        color = colorResource(R.color.subtle_green),
        fontWeight = FontWeight.Bold,
      )
    } else {
      Text(
        buttonLabel,
        modifier = Modifier.clickable {
          onClick()
        },
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
}
