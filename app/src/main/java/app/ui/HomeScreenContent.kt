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
 * Keeps no state of its own and hands every holder straight to ScreenScaffold's slots. The same
 * MutableState instances reach the layout, so any write there is seen by the caller.
 */
@Composable
internal fun HomeScreenContent(
    homeState: HomeUiState,
    scope: CoroutineScope,
    drawerState: DrawerState,
    enabled: Boolean,
    expanded: Boolean,
    menuState: MutableState<Boolean>,
    navigator: SnackbarHostState,
    profile: ProxyConfig,
    host: String,
    address: String,
    rule: ProxyConfig,
    label: String,
    token: String,
    server: ProxyConfig,
    region: String,
    connectedState: MutableState<Boolean>,
    busyState: MutableState<Boolean>,
    errorState: MutableState<String>,
    selectedState: MutableState<String>,
    filterState: MutableState<Boolean>,
    searchState: MutableState<Boolean>,
    countState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    progressState: MutableState<Boolean>,
    resultState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
) {
    // nestedScroll sends the scaffold content's scroll deltas through
    // homeState.nestedScrollConnection. menuState and navigator each go to two slots, so the nav
    // bar and the layout share one submenu selection and one SnackbarHostState. Only the navigation
    // bar gets DrawerState.
    ScreenScaffold(
        modifier = Modifier.nestedScroll(homeState.nestedScrollConnection),
        navigationBarContent = ScreenContentLambda(
            homeState,
            scope,
            drawerState,
            2,
        ),
        bottomBarContent = HomeNavBarContent(
            enabled,
            expanded,
            menuState,
        ),
        screenContent = BottomBarContent(
            drawerState = navigator,
        ),
        layoutContent = HomeScreenLayout(
            profile = profile,
            host = host,
            address = address,
            enabled = enabled,
            rule = rule,
            label = label,
            token = token,
            server = server,
            region = region,
            connectedState = connectedState,
            busyState = busyState,
            errorState = errorState,
            selectedState = selectedState,
            filterState = filterState,
            searchState = searchState,
            countState = countState,
            drawerState = navigator,
            subMenuState = menuState,
            dialogState = dialogState,
            progressState = progressState,
            resultState = resultState,
            loadingState = loadingState,
        ),
    )
}
