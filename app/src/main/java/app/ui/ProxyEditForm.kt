/*
 * Lays out the proxy edit form shown inside a card: a title from the proxy address label, a host
 * dropdown, a port field, option sections, and cancel, connect and save buttons. ProxyEditForm
 * stores everything the form needs as constructor fields and is itself a three-argument function,
 * so it can be passed where card content is expected. That call casts its arguments and composes
 * the ColumnScope extension. Every input reads from and writes through the shared formState, and
 * the connect and save actions are built from that same state.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.WrappedAction
import androidx.compose.material3.SnackbarHostState
import app.actions.ProxySaveAction
import app.actions.TextFieldContentLambda
import com.daldalix.everyproxy.R
import kotlinx.coroutines.CoroutineScope
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyType
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compat.compose

/**
 * Each field is captured once at construction. Changes to interfaces and formState still show up
 * on recomposition because they are MutableState, while the plain fields keep the values the form
 * was built with.
 */
internal class ProxyEditForm(
  private val proxyConfig: ProxyConfig,
  private val onUpgrade: () -> Unit,
  private val enabled: Boolean,
  private val interfaces: MutableState<List<String>>,
  private val formState: MutableState<ProxyFormState>,
  private val onDismiss: () -> Unit,
  private val context: Context,
  private val scope: CoroutineScope,
  private val snackbarHostState: SnackbarHostState,
  private val connectMessage: String,
  private val onSave: (ProxyConfig) -> Unit,
) : (Any, Any, Any) -> Unit {
  // The card content as the lowered caller runs it: the column scope, the composer, the changed flags.
  override fun invoke(scope: Any, composer: Any, changed: Any) = (composer as Composer).compose { (scope as ColumnScope).invoke() }

  @Composable
  operator fun ColumnScope.invoke() {
    // Vertical scrolling keeps the buttons reachable when the optional sections make the form
    // taller than the card.
    Column(
      Modifier.verticalScroll(rememberScrollState())
    ) {
      Text(
        text = proxyConfig.address.label,
        modifier = Modifier
          .padding(top = 16.dp)
          .fillMaxWidth(1f),
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
      )
      // The host choices come from interfaces.value. The supporting-text slot is passed only while
      // ipErrorMessage is non-null, so with no message the field gets no supporting text at all
      // rather than an empty one.
      OutlinedTextFieldDropDown(
        Modifier
          .padding(start = 8.dp, top = 8.dp, end = 8.dp)
          .fillMaxWidth(fraction = 1f),
        stringResource(R.string.proxy_dialog_ip_address),
        interfaces.value,
        formState.value.host.value,
        remember { ActionHandler(formState as MutableState<Any?>, 8) },
        formState.value.ipError.value,
        if (formState.value.ipErrorMessage.value != null) {
          { TextFieldContentLambda(formState, 5)(currentComposer, 0) }
        } else null,
      )
      // Both input handlers are remembered without keys, so each is built once per composition and
      // keeps the formState it was first given. The port field follows the host field's pattern of
      // an error flag plus an optional message slot.
      OutlinedTextField(
        value = formState.value.port.value,
        onValueChange = remember { ActionHandler(formState as MutableState<Any?>, 9) },
        modifier = Modifier
          .padding(start = 8.dp, top = 8.dp, end = 8.dp)
          .fillMaxWidth(fraction = 1f),
        label = { Text(stringResource(R.string.proxy_dialog_port)) },
        supportingText = if (formState.value.portErrorMessage.value != null) {
          { TextFieldContentLambda(formState, 6)(currentComposer, 0) }
        } else null,
        isError = formState.value.portError.value,
      )
      // Power save and auto start appear for every proxy type, while the later sections depend on
      // the type.
      PowerSave(formState.value)
      AutoStart(formState.value)
      // The remaining sections only apply to HTTP and SOCKS proxies
      if (proxyConfig.type == ProxyType.HTTP || proxyConfig.type == ProxyType.SOCKS) {
        BasicAuthentication(formState.value)
      }
      if (proxyConfig.type == ProxyType.HTTP || proxyConfig.type == ProxyType.SOCKS) {
        NetworkBridge(proxyConfig, formState.value)
      }
      if (proxyConfig.type == ProxyType.HTTP || proxyConfig.type == ProxyType.SOCKS) {
        RoutingRules(onUpgrade, formState.value, enabled)
      }
      Row(
        Modifier
          .padding(start = 8.dp, top = 8.dp, end = 8.dp)
          .fillMaxWidth(fraction = 1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // Keyed on onDismiss, so a new dismiss callback rebuilds the wrapped action instead of
        // calling a stale one.
        Button(remember(onDismiss) { WrappedAction(17, onDismiss) }) {
          Text(stringResource(R.string.proxy_dialog_cancel_button))
        }
        // The weighted spacer takes the free width, leaving cancel at the start and connect and
        // save at the end.
        Spacer(Modifier.weight(1f))
        Button(
          remember(context, scope, snackbarHostState, connectMessage) {
            ConnectButtonAction(context, scope, formState, snackbarHostState, connectMessage)
          }
        ) {
          Text(stringResource(R.string.proxy_dialog_connect_button))
        }
        Button(
          remember(context, onSave, proxyConfig) {
            { ProxySaveAction(3, context, onSave, proxyConfig, formState)() }
          },
          Modifier.testTag("${proxyConfig.type.name}ProxyEditSave"),
        ) {
          Text(stringResource(R.string.proxy_dialog_save_button))
        }
      }
    }
  }
}
