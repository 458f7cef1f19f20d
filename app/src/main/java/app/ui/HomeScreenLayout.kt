/*
 * Builds the home screen's body as a lambda over the content padding. It lays out a scrolling
 * column of a settings card and three ProxyCard calls. Every callback only sets a MutableState
 * owned by the caller, so a dialog opens on the next recomposition that reads its flag. The local
 * failure function builds one error handler per title.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.daldalix.everyproxy.model.ProxyConfig

/**
 * The home screen's content: the app-settings card, then the HTTP, SOCKS and PAC cards. The cards
 * raise the screen's dialog flags; a failed start fills the error dialog's title (the proxy's or
 * its bridge's "failed to start") and message (the failure's) and raises its flag.
 */
fun HomeScreenLayout(
    httpProxy: ProxyConfig,
    httpBridgeFailedToStart: String,
    httpProxyFailedToStart: String,
    enabled: Boolean,
    socksProxy: ProxyConfig,
    socksBridgeFailedToStart: String,
    socksProxyFailedToStart: String,
    pacProxy: ProxyConfig,
    pacFailedToStart: String,
    showAppSettingsDialog: MutableState<Boolean>,
    showEditProxyDialog: MutableState<Boolean>,
    errorTitle: MutableState<String>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    showHttpConnections: MutableState<Boolean>,
    showHttpSessionLogs: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    showUpgradeDialog: MutableState<Boolean>,
    showEditSocksDialog: MutableState<Boolean>,
    showSocksConnections: MutableState<Boolean>,
    showSocksSessionLogs: MutableState<Boolean>,
    showEditPacDialog: MutableState<Boolean>,
): @Composable (PaddingValues) -> Unit = { padding ->
    fun failure(title: String): (Throwable) -> Unit = { error ->
        errorTitle.value = title
        errorMessage.value = error.message ?: error.toString()
        showErrorDialog.value = true
    }
    Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
        // The padding is applied before the scroll, so it stays around the scrolling area rather
        // than scrolling with the cards.
        AppSettingsCard(onAppSettingsClick = { showAppSettingsDialog.value = true })
        // The HTTP card gets separate bridge and proxy failure handlers. For example, a bridge
        // failure whose message is null sets the title to httpBridgeFailedToStart and the message
        // to the throwable's toString.
        ProxyCard(httpProxy, { showEditProxyDialog.value = true }, failure(httpBridgeFailedToStart), failure(httpProxyFailedToStart), { showHttpConnections.value = true },
            { showHttpSessionLogs.value = true }, { showUpgradeDialog.value = true }, enabled, snackbarHostState)
        // The SOCKS card mirrors the HTTP one with its own edit, connections and session log
        // flags; all three cards share the upgrade flag.
        ProxyCard(socksProxy, { showEditSocksDialog.value = true }, failure(socksBridgeFailedToStart), failure(socksProxyFailedToStart), { showSocksConnections.value = true },
            { showSocksSessionLogs.value = true }, { showUpgradeDialog.value = true }, enabled, snackbarHostState)
        // The PAC card passes pacFailedToStart for both failures and empty lambdas for connections
        // and session logs, so those clicks change nothing.
        ProxyCard(pacProxy, { showEditPacDialog.value = true }, failure(pacFailedToStart), failure(pacFailedToStart), {}, {},
            { showUpgradeDialog.value = true }, enabled, snackbarHostState)
    }
}
