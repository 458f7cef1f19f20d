/*
 * Renders the logged sessions of one proxy inside a full-width Compose dialog. SessionLogDialog
 * first waits for ConnectionsPoll to hand it the bound service. Only then does it start
 * PollingCoroutine, which receives dialogState, the same state object later passed to
 * ScreenContentLambda, which draws the dialog's content. SessionCard shows one session as a
 * tappable card that expands to list its events and can export the session through the system
 * document picker. SessionEventItem draws each event as a timeline row: a dot, a connector line
 * sized to the measured details, the offset in milliseconds, the event type and fields specific to
 * that type, with secrets replaced by asterisks.
 */
package app.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daldalix.everyproxy.model.ProxyConfig
import app.session.ProxyEvent
import app.session.ProxySession
import app.util.DateFormats
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.service.EveryProxyService
import events.ConnectRequestEvent
import events.ConnectResponseEvent
import events.HttpRequestEvent
import events.HttpResponseEvent
import events.InitialRequestEvent
import events.InitialResponseEvent
import events.PasswordAuthRequestEvent
import events.PasswordAuthResponseEvent
import events.Socks4CommandResponseEvent
import events.Socks4ConnectRequestEvent
import java.util.Date

/**
 * Card showing a single session of the given proxy. Clicking the card expands or collapses
 * the list of its events; the session can be exported as a JSON document.
 */
@Composable
fun SessionCard(modifier: Modifier, proxy: ProxyConfig, session: ProxySession) {
    val context = LocalContext.current
    var expanded by remember { mutableStateOf(false) }
    // Keyed on startTime, so the timestamp is formatted once and reused across recompositions
    // until the session's start time changes.
    val timestamp = remember(session.startTime) {
        val date = Date(session.startTime)
        DateFormats.timestamp.format(date)
    }
    // The picker returns a null uri when the user cancels, so in that case nothing is written.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) {
            // The proxy and session come from this composition, and the destination is whatever
            // document the user picked.
            exportSession(context, proxy, session, uri)
        }
    }
    // The caller's modifier gets the toggle first, then animateContentSize; the very stiff spring
    // makes expanding and collapsing resize the card almost instantly instead of jumping.
    val clickableModifier = modifier
        .clickable(enabled = true) { expanded = !expanded }
        .animateContentSize(spring(stiffness = 10_000f))
    Card(modifier = clickableModifier, colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp))) {
        Column {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = timestamp, modifier = Modifier.padding(16.dp).weight(1f), style = MaterialTheme.typography.titleSmall)
                // The IconButton handles its own tap, so pressing export opens the picker without
                // also toggling the card's expansion. The suggested file name is the formatted
                // start time plus ".json".
                IconButton(onClick = { exportLauncher.launch("$timestamp.json") }) {
                    Icon(painterResource(R.drawable.ic_extract), contentDescription = null)
                }
            }
            // Collapsed cards render only the header row; an empty event list renders nothing even
            // when expanded.
            if (expanded) {
                // Only the final event gets isLastItem set, so it alone is drawn without a
                // connector line below its dot.
                session.events.forEachIndexed { index, event ->
                    SessionEventItem(session, event, index == session.events.lastIndex)
                }
            }
        }
    }
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SessionEventItem(session: ProxySession, sessionEvent: ProxyEvent, isLastItem: Boolean) {
    val queueColor = colorResource(R.color.subtle_blue_green)
    // Height of the event details, used for the connector line down to the next event
    var lineHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(Modifier.width(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The 4.dp top padding lowers the dot so it sits roughly beside the first text row of
            // the details column.
            Box(Modifier.padding(top = 4.dp).size(12.dp).clip(CircleShape).background(queueColor))
            if (!isLastItem) {
                // On the first frame lineHeight is still 0.dp, so the line only appears after the
                // details column has been measured and its height written back.
                Box(Modifier.width(2.dp).height(lineHeight).background(queueColor))
            }
        }
        Spacer(Modifier.width(16.dp))
        // Every layout pass converts the column's measured pixel height to dp and stores it. This
        // recomposes the row so the connector spans the details, including their 16.dp bottom
        // padding.
        Column(Modifier.padding(bottom = 16.dp).weight(1f, fill = true).onGloballyPositioned { coordinates ->
            lineHeight = with(density) { coordinates.size.height.toDp() }
        }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Offset relative to the session start. For example, a start of 1000 and an event
                // at 1500 display "500ms"; an event stamped before the start would show a negative
                // value.
                val eventOffsetMillis = sessionEvent.timestamp - session.startTime
                Text(text = "${eventOffsetMillis}ms", color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.labelSmall)
                Spacer(Modifier.width(8.dp))
                Text(text = sessionEvent.type.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            }
            Text(text = sessionEvent.description, style = MaterialTheme.typography.bodyMedium)
            // Event types not matched here show only the header, the description and the FlowRow
            // below.
            when (sessionEvent) {
                is InitialRequestEvent -> {
                    // Both null and an empty list skip the line; otherwise the methods are joined
                    // with ", ".
                    if (!sessionEvent.authMethods.isNullOrEmpty()) {
                        Text(text = stringResource(R.string.session_log_socks_auth_methods, sessionEvent.authMethods.joinToString(", ")), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                is InitialResponseEvent -> {
                    Text(text = stringResource(R.string.session_log_socks_auth_method, sessionEvent.authMethod), style = MaterialTheme.typography.bodyMedium)
                }
                is PasswordAuthRequestEvent -> {
                    sessionEvent.username?.let {
                        Text(text = stringResource(R.string.session_log_socks_username, it), style = MaterialTheme.typography.bodyMedium)
                    }
                    sessionEvent.password?.let {
                        // Only the password length is revealed. A four-character password shows as
                        // "****".
                        Text(text = stringResource(R.string.session_log_socks_password, "*".repeat(it.length)), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                is PasswordAuthResponseEvent -> {
                    Text(text = stringResource(R.string.session_log_socks_status, sessionEvent.status), style = MaterialTheme.typography.bodyMedium)
                }
                is ConnectRequestEvent -> {
                    Text(text = stringResource(R.string.session_log_socks_command, sessionEvent.command), style = MaterialTheme.typography.bodyMedium)
                    Text(text = stringResource(R.string.session_log_socks_address, sessionEvent.address), style = MaterialTheme.typography.bodyMedium)
                    Text(text = stringResource(R.string.session_log_socks_address_type, sessionEvent.addressType), style = MaterialTheme.typography.bodyMedium)
                }
                is ConnectResponseEvent -> {
                    Text(text = stringResource(R.string.session_log_socks_status, sessionEvent.status), style = MaterialTheme.typography.bodyMedium)
                    sessionEvent.error?.let {
                        Text(text = stringResource(R.string.session_log_socks_error, it), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                is Socks4ConnectRequestEvent -> {
                    Text(text = stringResource(R.string.session_log_socks_command, sessionEvent.command), style = MaterialTheme.typography.bodyMedium)
                    Text(text = stringResource(R.string.session_log_socks_destination, sessionEvent.destination), style = MaterialTheme.typography.bodyMedium)
                    sessionEvent.userId?.let {
                        // The user ID is masked the same way and shown under the username label.
                        Text(text = stringResource(R.string.session_log_socks_username, "*".repeat(it.length)), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                is Socks4CommandResponseEvent -> {
                    Text(text = stringResource(R.string.session_log_socks_status, sessionEvent.commandStatus), style = MaterialTheme.typography.bodyMedium)
                    sessionEvent.error?.let {
                        Text(text = stringResource(R.string.session_log_socks_error, it), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                is HttpRequestEvent -> {
                    Text(text = stringResource(R.string.session_log_http_method, sessionEvent.description), style = MaterialTheme.typography.bodyMedium)
                    sessionEvent.uri?.let {
                        Text(text = stringResource(R.string.session_log_http_path, Uri.parse(it).path ?: ""), style = MaterialTheme.typography.bodyMedium)
                    }
                    if (!sessionEvent.headers.isNullOrEmpty()) {
                        // The header count is shown instead of the headers themselves, and only
                        // when there is at least one header.
                        Text(text = stringResource(R.string.session_log_http_headers, sessionEvent.headers.size), style = MaterialTheme.typography.bodyMedium)
                    }
                    sessionEvent.protocol?.let {
                        Text(text = stringResource(R.string.session_log_http_protocol, it), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                is HttpResponseEvent -> {
                    Text(text = stringResource(R.string.session_log_http_status, sessionEvent.status), style = MaterialTheme.typography.bodyMedium)
                    sessionEvent.reason?.let {
                        Text(text = stringResource(R.string.session_log_http_reason, it), style = MaterialTheme.typography.bodyMedium)
                    }
                    if (!sessionEvent.headers.isNullOrEmpty()) {
                        // Same rule as for requests: count only, skipped for null or empty
                        // headers.
                        Text(text = stringResource(R.string.session_log_http_headers, sessionEvent.headers.size), style = MaterialTheme.typography.bodyMedium)
                    }
                    sessionEvent.protocol?.let {
                        Text(text = stringResource(R.string.session_log_http_protocol, it), style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The extra chips for this event are produced by UiLambda, invoked directly inside
                // the FlowRow's scope with the current composer.
                app.state.UiLambda(sessionEvent, 4)(this, currentComposer, 0)
            }
        }
    }
}


/**
 * This is the main entry point to run this functionality.
 *
 * This is a dialog that shows all of the log information for a single ProxyConfig. It binds to
 * the EveryProxyService and loads the log data for the proxy asynchronously, so the caller only
 * needs to provide the ProxyConfig.
 */
@Composable
fun SessionLogDialog(proxy: ProxyConfig, onClose: () -> Unit) {
    // The service is bound with the application context while the dialog is shown: closing it
    // cancels the effect, which unbinds. The state is keyed on that context, so it is rebuilt only
    // if it changes.
    val context = LocalContext.current.applicationContext
    val serviceState = remember(context) { mutableStateOf<EveryProxyService?>(null) }
    // ConnectionsPoll writes the bound service into serviceState, which recomposes this dialog
    // with a non-null service.
    LaunchedEffect(context) {
        ConnectionsPoll(context) { serviceState.value = it }
    }

    val service = serviceState.value
    val allString = stringResource(R.string.session_log_dialog_server_all)
    // Remembered without keys, so the state survives recompositions and the service binding
    // appearing. Its first value is built from the localized "all" string before any polling has
    // run.
    val dialogState = remember { mutableStateOf<Any>(AddressSearchState(allString)) }
    // Keyed on the service, so this effect stays idle while the service is null and starts once it
    // is bound. Leaving the composition cancels it.
    LaunchedEffect(service) {
        if (service != null) {
            // The polling is handed the effect's own coroutine scope, so closing the dialog stops
            // it together with the effect.
            PollingCoroutine(service, proxy, dialogState, 1).run(this)
        }
    }
    // Dismissing only calls onClose; the caller must drop the dialog from composition.
    // usePlatformDefaultWidth = false lets the content choose its own width instead of the
    // platform's default dialog width.
    Dialog(onDismissRequest = { onClose() }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The dialog body is delegated entirely to ScreenContentLambda. It is given the proxy, the
        // same dialogState the polling coroutine writes to, and onClose.
        app.state.ScreenContentLambda(proxy, dialogState, onClose, 3)(currentComposer, 0)
    }
}
