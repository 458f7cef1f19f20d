/*
 * Draws one proxy entry as an elevated card and, under it, rows of smaller cards with its details,
 * traffic, connections, session log or addresses. ProxyCard binds to EveryProxyService through
 * ProxyServiceBinder, then starts two ProxyCoroutine effects: one fills the IPv4 and IPv6 lists,
 * and one feeds the dialog and transfer state from the bound service. That shared state is read
 * back while composing, so updates redraw the card. The smaller composables each wrap unshown
 * content lambdas in a card at 2dp elevation, one step below the 4dp outer card.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyType
import app.state.ProxyCoroutine
import app.state.UiLambda
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.service.EveryProxyService

/**
 * Same shape as SessionLog; the two differ only in the click handler and the last
 * CardContentLambda argument, 1 here and 0 there.
 */
@Composable
fun Connections(modifier: Modifier, proxyDetailsState: TransferStats, onConnectionsClick: () -> Unit, onUpgradeClick: () -> Unit, expanded: Boolean) {
    val colorScheme = MaterialTheme.colorScheme
    Card(modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = colorScheme.surfaceColorAtElevation(2.0.dp))) {
        CardContentLambda(proxyDetailsState, expanded, onConnectionsClick, onUpgradeClick, 1)(this)
    }
}

/**
 * Wraps AddressListContent with selector 1; the PAC row in ProxyCard calls it directly with 2
 * instead.
 */
@Composable
fun IPAddresses(modifier: Modifier, proxy: ProxyConfig, ipv4Addresses: List<String>, ipv6Addresses: List<String>) {
    val colorScheme = MaterialTheme.colorScheme
    Card(modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = colorScheme.surfaceColorAtElevation(2.0.dp))) {
        AddressListContent(proxy, ipv4Addresses, ipv6Addresses, 1)
    }
}

/**
 * Errors, edits and navigation go back to the caller through the callbacks; the card itself keeps
 * only UI state and the service reference.
 */
@Composable
fun ProxyCard(proxy: ProxyConfig, onEdit: (ProxyConfig) -> Unit, onNetworkBridgeError: (Throwable) -> Unit, onProxyError: (Throwable) -> Unit, onConnectionsClick: () -> Unit, onSessionLogClick: () -> Unit, onUpgradeClick: () -> Unit, expanded: Boolean, snackbarHostState: SnackbarHostState) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val applicationContext = LocalContext.current.applicationContext
    // Starts null and is filled by ProxyServiceBinder once the bind completes. It is keyed on
    // applicationContext, so a new context gets a fresh holder and binder.
    val service = remember(applicationContext) { mutableStateOf<EveryProxyService?>(null) }
    val serviceConnection = remember(applicationContext) {
        ProxyServiceBinder(service)
    }

    // Runs once per applicationContext and is cancelled when ProxyCard leaves composition.
    LaunchedEffect(applicationContext) {
        BindServiceCoroutine(applicationContext, serviceConnection).run()
    }

    // Reading service.value during composition subscribes this card to it, so the bind result
    // triggers a recomposition and restarts the effect keyed on proxyService.
    val proxyService = service.value

    // These are remembered without keys: they survive recomposition but reset when the card leaves
    // composition. The coroutine below is what writes into them.
    val proxyState = remember { mutableStateOf(DialogState()) }
    val proxyDetailsState = remember { mutableStateOf(TransferStats()) }

    val host = proxy.host
    val proxyType = proxy.type
    val port = proxy.port
    val proxyAddress = proxy.address

    // stringResource works only during composition, so every message is resolved here and passed
    // down as plain strings.
    val ipAddressNotAvailableLabel = stringResource(R.string.proxy_card_ip_address_not_available, host)
    val portNotAvailableLabel = stringResource(R.string.proxy_card_port_not_available, port)
    val proxyAuthenticationCredentialsLabel = stringResource(R.string.proxy_card_authentication_credentials)
    val networkBridgeNotAvailableLabel = stringResource(R.string.proxy_card_network_bridge_not_available)
    val installNetworkBridgeLabel = stringResource(R.string.install)

    val name = proxyAddress.label
    val proxyAlreadyRunningError = stringResource(R.string.proxy_card_proxy_already_running, proxyAddress.label, "$host:$port")
    val proxyStartedMessage = stringResource(R.string.proxy_card_proxy_started, name)
    val proxyStoppedMessage = stringResource(R.string.proxy_card_proxy_stopped, name)

    val ipv4Addresses = remember { mutableStateListOf<String>() }
    val ipv6Addresses = remember { mutableStateListOf<String>() }

    // Keyed on Unit, so it runs once per entry into composition. The casts widen the lists to the
    // element type ProxyCoroutine takes.
    LaunchedEffect(Unit) {
        ProxyCoroutine(ipv4Addresses as SnapshotStateList<Any?>, ipv6Addresses as SnapshotStateList<Any?>)(this)
    }

    // Restarts whenever proxyService changes, for example from null to the bound instance, and
    // cancels the earlier run.
    LaunchedEffect(proxyService) {
        ProxyCoroutine(proxyService, proxy, proxyState, proxyDetailsState)(this)
    }

    // IntrinsicSize.Min gives the card a definite height, so children using fillMaxHeight match
    // each other.
    val cardModifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp).height(IntrinsicSize.Min).fillMaxWidth()

    Card(
        modifier = cardModifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(4.0.dp))
    ) {
        // Builds the content lambda from all the labels, state and callbacks, then runs it in the
        // Card's ColumnScope.
        ProxyCardContent(proxy, onEdit, scope, snackbarHostState, ipAddressNotAvailableLabel, portNotAvailableLabel, proxyAuthenticationCredentialsLabel, context, networkBridgeNotAvailableLabel, installNetworkBridgeLabel, proxyService, expanded, proxyAlreadyRunningError, proxyStartedMessage, onProxyError, onNetworkBridgeError, proxyStoppedMessage, proxyState)(this)
    }

    // The detail rows show only while the isError state is true; reading both .value layers lets
    // either change recompose.
    if (proxyState.value.isError.value) {
        // Details section
        Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).height(IntrinsicSize.Min).fillMaxWidth(), verticalAlignment = Alignment.Top) {
            ProxyDetails(Modifier.weight(1.0f).fillMaxHeight(), proxy = proxy)
            Spacer(modifier = Modifier.width(8.dp))
            if (host != "0.0.0.0" && host != "::") {
                Box(modifier = Modifier.weight(1.0f).fillMaxHeight(), contentAlignment = Alignment.TopStart) {
                }
            } else {
                // A wildcard host listens on every address, so those addresses are listed
                IPAddresses(Modifier.weight(1.0f).fillMaxHeight(), proxy, ipv4Addresses, ipv6Addresses)
            }
        }
        // Stats section
        if (proxyType == ProxyType.HTTP || proxyType == ProxyType.SOCKS) {
            // Traffic and the connection and session-log cards appear only for HTTP and SOCKS
            // proxies.
            Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).height(IntrinsicSize.Min).fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Traffic(Modifier.fillMaxWidth(), proxyDetailsState.value)
            }

            Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).height(IntrinsicSize.Min).fillMaxWidth(), verticalAlignment = Alignment.Top) {
                // Two weight-1 children split the width evenly around an 8dp gap. Inside an
                // IntrinsicSize.Min row, fillMaxHeight makes both as tall as the taller one.
                Connections(Modifier.weight(1.0f).fillMaxHeight(), proxyDetailsState.value, onConnectionsClick, onUpgradeClick, expanded = expanded)
                Spacer(modifier = Modifier.width(8.dp))
                SessionLog(Modifier.weight(1.0f).fillMaxHeight(), proxyDetailsState.value, onSessionLogClick, onUpgradeClick, expanded = expanded)
            }
        }
        // PAC proxies get a full-width address card in place of the stats rows.
        if (proxyType == ProxyType.PAC) {
            Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).height(IntrinsicSize.Min).fillMaxWidth(), verticalAlignment = Alignment.Top) {
                val proxyDetailsModifier = Modifier.fillMaxWidth()
                Card(modifier = proxyDetailsModifier, colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(2.0.dp))) {
                    AddressListContent(proxy, ipv4Addresses, ipv6Addresses, 2)
                }
            }
        }
    }
}

@Composable
fun ProxyDetails(modifier: Modifier, proxy: ProxyConfig) {
    val colorScheme = MaterialTheme.colorScheme
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = colorScheme.surfaceColorAtElevation(2.0.dp))
    ) {
        // Unlike CardContentLambda, UiLambda is called with the scope, the current composer and 0.
        // Here its selector is 3; Traffic uses 2.
        UiLambda(proxy, 3)(this, currentComposer, 0)
    }
}

@Composable
fun SessionLog(modifier: Modifier, proxyDetailsState: TransferStats, onSessionLogClick: () -> Unit, onUpgradeClick: () -> Unit, expanded: Boolean) {
    val colorScheme = MaterialTheme.colorScheme
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = colorScheme.surfaceColorAtElevation(2.0.dp))
    ) {
        // Selector 0 plus onSessionLogClick sets this apart from Connections.
        CardContentLambda(proxyDetailsState, expanded, onSessionLogClick, onUpgradeClick, 0)(this)
    }
}

@Composable
fun Traffic(modifier: Modifier, proxyDetailsState: TransferStats) {
    val colorScheme = MaterialTheme.colorScheme
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = colorScheme.surfaceColorAtElevation(2.0.dp))
    ) {
        // Receives a snapshot of TransferStats. ProxyCard re-reads proxyDetailsState.value on each
        // recomposition, so new stats flow in through this argument.
        UiLambda(proxyDetailsState, 2)(this, currentComposer, 0)
    }
}
