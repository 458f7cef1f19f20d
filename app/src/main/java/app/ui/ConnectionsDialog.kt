/*
 * Shows a modal dialog with the clients connected to a proxy and its bandwidth figures.
 * ConnectionsObserver writes a service, or null, into remembered state, and an effect runs
 * ConnectionsPoll with the application context and that observer. When the stored service changes,
 * a second effect runs ConnectionsTracker to fill a stats holder. ConnectionsContent reads a
 * MutableState<ClientStats>, so every write to it recomposes the client list and the two StatCard
 * tiles. DeviceHeader renders one client name, and ConnectionRow is a standalone row with a dot, a
 * count label and a green status label.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.service.EveryProxyService
import com.daldalix.everyproxy.model.ProxyConfig
import app.net.NetUtils

@Composable
fun ConnectionsDialog(proxy: ProxyConfig,
                      onClose: () -> Unit) {
    // The remembered service slot and observer are keyed on the application context, so they are
    // rebuilt only if that context changes, not on every recomposition.
    val appContext = LocalContext.current.applicationContext
    val serviceState = remember(appContext) { mutableStateOf<EveryProxyService?>(null) }
    val context = remember(appContext) { ConnectionsObserver(serviceState) }
    // The effect starts when the dialog enters composition and is cancelled when it leaves, so
    // ConnectionsPoll runs no longer than the dialog is shown.
    LaunchedEffect(appContext) {
        ConnectionsPoll(appContext, context)
    }

    // Reading the value here subscribes this composable, so a write from the observer recomposes
    // it and gives the effect below a new key.
    val service = serviceState.value
    // This holder is not keyed, so the same state survives service changes; it starts as
    // TrafficState until ConnectionsTracker writes into it.
    val statsState = remember { mutableStateOf<Any>(TrafficState()) }
    // ConnectionsTracker restarts on every service change, including the first run with null
    // before any service is published, and the previous run is cancelled first.
    LaunchedEffect(service) {
        ConnectionsTracker(service, proxy, statsState)
    }

    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // With usePlatformDefaultWidth turned off, the 0.9 fraction is measured against the dialog
        // window rather than the platform's default dialog width.
        Card(modifier = Modifier.fillMaxWidth(0.9f)) { UiLambda(1, statsState, onClose)(this, currentComposer, 0) }
    }
}

@Composable
private fun ConnectionsContent(
    statsState: MutableState<ClientStats>,
    onClose: () -> Unit
) {
    val colorScheme = MaterialTheme.colorScheme
    // This is true when the background luminance is 0.5 or above: a white background at 1.0 fails
    // the less-than test, and the negation then yields true.
    val lightColors = !colorScheme.background.luminance().let { luminance ->
        val compareTo = 0.5f
        luminance < compareTo
    }
    // A light background therefore gets DarkSurface and DialogScrimOnDark, while a background at
    // luminance 0.1 gets LightSurface and DialogScrimOnLight.
    val cardColor = if (lightColors) {
        DarkSurface
    } else {
        LightSurface
    }
    val scrimColor = if (lightColors) {
        DialogScrimOnDark
    } else {
        DialogScrimOnLight
    }
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(scrimColor)
            .padding(24.dp),
        color = Color.Transparent
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // This spacer, the weight-4 card and the weight-1 spacer at the bottom split the
            // leftover height 1:4:1, so the card gets two thirds of it.
            Spacer(modifier = Modifier.weight(1f))
            // The card scrolls inside its weighted height, so a long client list cannot push the
            // bandwidth tiles off screen.
            val cardModifier = Modifier
                .fillMaxWidth()
                .weight(4f)
                .verticalScroll(rememberScrollState())
            Surface(
                shape = ProxyCardShape,
                color = cardColor,
                tonalElevation = 6.dp,
                shadowElevation = 12.dp,
                modifier = cardModifier
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                ) {
                    Text(
                        text = stringResource(R.string.connections_dialog_title),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    val stats = statsState.value
                    // An empty client list shows a placeholder message in place of the list
                    // column.
                    if (stats.clients.isEmpty()) {
                        Text(
                            text = stringResource(R.string.connections_dialog_empty),
                            style = MaterialTheme.typography.bodyMedium,
                            color = Color.Unspecified
                        )
                    } else {
                        val statsClients = stats.clients
                        Column(
                            verticalArrangement = Arrangement.spacedBy(0.dp)
                        ) {
                            statsClients.forEachIndexed { index, client ->
                                DeviceHeader(
                                    client.displayName
                                )
                                // The 8 dp gap goes only between entries: with three clients,
                                // spacers follow index 0 and index 1 but not index 2.
                                if (index != statsClients.lastIndex) {
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.connections_dialog_bandwidth),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The value is read again here because the earlier stats value is scoped to the card's
            // inner column.
            val stats = statsState.value
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Both figures go through the same formatter; the rate is converted to Long and
                // gets a per-second suffix, and the daily total is shown as it is.
                val rateText = TransferStats.formatByteCount(stats.rateBytesPerSecond.toLong())
                val dailyText = TransferStats.formatByteCount(stats.dailyTotalBytes)
                // Equal weights give each tile half of the row width.
                StatCard(
                    label = stringResource(R.string.connections_dialog_current),
                    value = rateText + "/s",
                    modifier = Modifier.weight(1f)
                )
                StatCard(
                    label = stringResource(R.string.connections_dialog_daily),
                    value = dailyText,
                    modifier = Modifier.weight(1f)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * The host string is drawn on a surface tinted for 2 dp elevation, one step lighter than the 4 dp
 * tint used by StatCard.
 */
@Composable
fun DeviceHeader(host: String) {
    val colorScheme = MaterialTheme.colorScheme
    val cardModifier = Modifier
        .fillMaxWidth()
    Surface(
        modifier = cardModifier,
        color = colorScheme.surfaceColorAtElevation(2.dp)
    ) {
        Column(
            modifier = Modifier.padding(6.dp)
        ) {
            Text(text = host)
        }
    }
}

/**
 * Sizing comes entirely from the caller's modifier, such as the equal weights in the bandwidth
 * row.
 */
@Composable
fun StatCard(label: String, value: String, modifier: Modifier) {
    val colorScheme = MaterialTheme.colorScheme
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = colorScheme.surfaceColorAtElevation(4.dp))
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = label,
                style = MaterialTheme.typography.labelMedium,
                color = Color.Unspecified
            )
            Text(
                text = value,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

// Publishes the bound service into the dialog's state
private class ConnectionsObserver(
    private val serviceState: MutableState<EveryProxyService?>
) : Function1<EveryProxyService?, Unit> {
    /**
     * Writing the state here is what triggers the recomposition that restarts the tracker effect
     * with the new service.
     */
    override fun invoke(service: EveryProxyService?) {
        serviceState.value = service
    }
}

/**
 * The count is formatted into a string resource, and the status label on the right is a fixed
 * green at 70% alpha.
 */
@Composable
fun ConnectionRow(count: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surface)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.connections_dialog_port, count.toString()),
            color = Color.Unspecified,
            style = MaterialTheme.typography.bodyMedium
        )
        // This weighted spacer pushes the status label to the end edge of the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.connections_dialog_active),
            color = Color.Green.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}
