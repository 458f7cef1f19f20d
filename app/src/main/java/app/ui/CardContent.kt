/*
 * Builds the body of the settings and session-log dialogs. invoke picks one of two private bodies
 * by kind, then adds an OK button that calls onClose. The untyped first and second values are cast
 * according to kind. Kind 0 needs a SettingsStateManager and a Context. Every other kind needs a
 * ProxyConfig and a MutableState that holds an AddressSearchState. A mismatch throws
 * ClassCastException when the content composes.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.SettingsStateManager
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.ProxyConfig

/**
 * The dialog cards' contents, chosen by [kind]: 0 the app settings (notifications, battery
 * optimisation, app info, each opening its system settings page; the bridge app, its store page),
 * 3 the session log (the proxy's server filter and sessions, newest first); both end with a
 * button that closes the dialog.
 */
class CardContent(
    private val first: Any?,
    private val second: Any?,
    private val onClose: Function0<*>,
    private val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = when (kind) {
            // Any kind other than 0 leads to the session log, not only 3.
            0 -> { { AppSettingsContent(first as SettingsStateManager, second as Context) } }
            else -> { { SessionLogContent(first as ProxyConfig, second as MutableState<*>) } }
        }
        val content: @Composable () -> Unit = {
            body()
            TextButton(onClick = { onClose() }, modifier = Modifier.padding(8.dp)) {
                Text(stringResource(android.R.string.ok))
            }
        }
        // The composable lambda is invoked through its compiled shape with the composer and change
        // flags 0. The column scope and the incoming changed value are not passed on.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun AppSettingsContent(settings: SettingsStateManager, context: Context) {
    // This is used only by the app-info action, which opens this package's details page.
    val packageUri = Uri.parse("package:" + context.packageName)
    SettingSection(
        title = stringResource(R.string.app_settings),
        notificationsEnabled = settings.notificationsEnabled.value,
        batteryOptimised = settings.batteryOptimised.value,
        onNotificationClick = {
            context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
        },
        onBatteryClick = { context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)) },
        onInfoClick = { context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)) },
    )
    // The companion bridge app, with the store page as its action while it is missing.
    Box(Modifier.padding(horizontal = 12.dp)) {
        StatusRow(
            label = stringResource(R.string.proxy_dialog_network_bridge),
            buttonLabel = stringResource(R.string.install),
            enabled = settings.bridgeInstalled.value,
            onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(BRIDGE_STORE_PAGE))) },
        )
    }
}

private const val BRIDGE_STORE_PAGE = "https://play.google.com/store/apps/details?id=com.daldalix.everyproxybridge"

@Composable
private fun SessionLogContent(proxy: ProxyConfig, state: MutableState<*>) {
    // The cast throws if the state holds anything other than an AddressSearchState.
    val search = state.value as AddressSearchState
    val sessions = search.entries.value
    // The selection callback is empty, so picking a server here changes nothing.
    ServerDropdown(search.selectedItems.value, search.searchText) {}
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        // Each session gets one card, in list order. An empty list draws no rows and leaves only
        // the filter and the OK button.
        items(sessions) { session -> SessionCard(Modifier.fillMaxWidth().padding(vertical = 4.dp), proxy, session) }
    }
}
