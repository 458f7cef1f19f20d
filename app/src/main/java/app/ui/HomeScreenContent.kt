/*
 * Builds the home screen by handing ScreenScaffold four content slots, each made from part of the
 * caller's state, plus a scroll modifier. The composable keeps no state of its own. Every
 * MutableState flag and error string comes from the caller, and the same holder object reaches
 * each slot that takes it. So a change made through a holder in one slot is seen by the caller and
 * by any other slot sharing it. The proxy configs and start-failure strings go only to
 * HomeScreenLayout.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import app.actions.DrawerState
import app.actions.HomeUiState
import app.actions.ScreenScaffold
import com.daldalix.everyproxy.model.ProxyConfig
import app.state.BottomBarContent
import app.state.ScreenContentLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import kotlinx.coroutines.CoroutineScope

/**
 * Every parameter is forwarded unchanged. enabled goes to both HomeNavBarContent and
 * HomeScreenLayout, so both read the same value on each recomposition. HTTP and SOCKS each pass a
 * ProxyConfig with two failure strings, bridge and proxy, while PAC passes a config with one. The
 * error dialog travels as three holders: title, message and show flag. HomeScreenLayout takes
 * named arguments because it has many MutableState<Boolean> parameters that a swap by position
 * would silently mix up. ScreenContentLambda and HomeNavBarContent take positional arguments, so
 * their order must match their declarations.
 */
@Composable
internal fun HomeScreenContent(
    scrollBehavior: HomeUiState,
    scope: CoroutineScope,
    drawerState: DrawerState,
    enabled: Boolean,
    expanded: Boolean,
    showUpgradeDialog: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    httpProxy: ProxyConfig,
    httpBridgeFailedToStart: String,
    httpProxyFailedToStart: String,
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
    showEditSocksDialog: MutableState<Boolean>,
    showSocksConnections: MutableState<Boolean>,
    showSocksSessionLogs: MutableState<Boolean>,
    showEditPacDialog: MutableState<Boolean>,
) {
    // nestedScroll sends the scaffold content's scroll deltas through
    // scrollBehavior.nestedScrollConnection. showUpgradeDialog and snackbarHostState each go to
    // two slots, so the nav bar and the layout share one upgrade flag and one SnackbarHostState.
    // Only the navigation bar gets DrawerState.
    ScreenScaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        navigationBarContent = ScreenContentLambda(
            scrollBehavior,
            scope,
            drawerState,
            2,
        ),
        bottomBarContent = HomeNavBarContent(
            enabled,
            expanded,
            showUpgradeDialog,
        ),
        screenContent = BottomBarContent(
            drawerState = snackbarHostState,
        ),
        layoutContent = HomeScreenLayout(
            httpProxy = httpProxy,
            httpBridgeFailedToStart = httpBridgeFailedToStart,
            httpProxyFailedToStart = httpProxyFailedToStart,
            enabled = enabled,
            socksProxy = socksProxy,
            socksBridgeFailedToStart = socksBridgeFailedToStart,
            socksProxyFailedToStart = socksProxyFailedToStart,
            pacProxy = pacProxy,
            pacFailedToStart = pacFailedToStart,
            showAppSettingsDialog = showAppSettingsDialog,
            showEditProxyDialog = showEditProxyDialog,
            errorTitle = errorTitle,
            errorMessage = errorMessage,
            showErrorDialog = showErrorDialog,
            showHttpConnections = showHttpConnections,
            showHttpSessionLogs = showHttpSessionLogs,
            snackbarHostState = snackbarHostState,
            showUpgradeDialog = showUpgradeDialog,
            showEditSocksDialog = showEditSocksDialog,
            showSocksConnections = showSocksConnections,
            showSocksSessionLogs = showSocksSessionLogs,
            showEditPacDialog = showEditPacDialog,
        ),
    )
}
