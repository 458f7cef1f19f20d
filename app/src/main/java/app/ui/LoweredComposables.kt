package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compat.compose
import app.session.ProxyEvent
import app.session.ProxySession
import com.daldalix.everyproxy.model.ProxyConfig

/**
 * The app's composables in the lowered form the decompiled callers use (explicit Composer and
 * changed flags), under the names they call: TrafficGraphKt.graph, AllIPAddressesDialogKt.tag.
 */
object LoweredComposables {
    /** The traffic graph: received history first, then sent (TransferStats keeps them as upload, download). */
    @Suppress("UNCHECKED_CAST")
    fun graph(upload: List<*>, download: List<*>, modifier: Modifier, composer: Composer, changed: Int) =
        composer.compose { TrafficGraph(upload as List<Float>, download as List<Float>, modifier) }

    fun tag(composer: Composer, changed: Int, text: String) = composer.compose { FlagText(text) }
}

/** ProxyCard as its preview calls it, with the Composer; the error callbacks receive the failure. */
@Suppress("UNCHECKED_CAST")
fun ProxyCard(
    proxy: ProxyConfig, onEdit: (String) -> Unit, onNetworkBridgeError: (String) -> Unit, onProxyError: (String) -> Unit,
    onConnectionsClick: () -> Unit, onSessionLogClick: () -> Unit, onUpgradeClick: () -> Unit, expanded: Boolean,
    snackbarHostState: SnackbarHostState, composer: Composer,
) = composer.compose {
    ProxyCard(
        proxy, onEdit as (ProxyConfig) -> Unit, onNetworkBridgeError as (Throwable) -> Unit, onProxyError as (Throwable) -> Unit,
        onConnectionsClick, onSessionLogClick, onUpgradeClick, expanded, snackbarHostState,
    )
}

/** SessionEventItem as the lowered session card calls it. */
fun renderEvent(session: ProxySession, event: ProxyEvent, isLastItem: Boolean, composer: Composer, changed: Int) =
    composer.compose { SessionEventItem(session, event, isLastItem) }

/** TextComposable as the lowered drop-downs name their items' labels. */
fun LabelContent(text: String, kind: Int) = TextComposable(text, kind)

/** ProxyEditDialog as its preview calls it, with the Composer. */
@Suppress("UNCHECKED_CAST")
fun proxyEditDialog(
    proxy: ProxyConfig, isPro: Boolean, onCancel: () -> Unit, onSave: (String) -> Unit, onUpgrade: () -> Unit,
    snackbarHostState: SnackbarHostState, composer: Composer,
) = composer.compose { ProxyEditDialog(proxy, isPro, onCancel, onSave as (ProxyConfig) -> Unit, onUpgrade, snackbarHostState) }
