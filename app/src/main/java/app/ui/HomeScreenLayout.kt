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
    profile: ProxyConfig,
    host: String,
    address: String,
    enabled: Boolean,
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
    drawerState: SnackbarHostState,
    subMenuState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    progressState: MutableState<Boolean>,
    resultState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
): @Composable (PaddingValues) -> Unit = { padding ->
    fun failure(title: String): (Throwable) -> Unit = { error ->
        errorState.value = title
        selectedState.value = error.message ?: error.toString()
        filterState.value = true
    }
    Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
        AppSettingsCard(onAppSettingsClick = { connectedState.value = true })
        ProxyCard(profile, { busyState.value = true }, failure(host), failure(address), { searchState.value = true },
            { countState.value = true }, { subMenuState.value = true }, enabled, drawerState)
        ProxyCard(rule, { dialogState.value = true }, failure(label), failure(token), { progressState.value = true },
            { resultState.value = true }, { subMenuState.value = true }, enabled, drawerState)
        ProxyCard(server, { loadingState.value = true }, failure(region), failure(region), {}, {},
            { subMenuState.value = true }, enabled, drawerState)
    }
}
