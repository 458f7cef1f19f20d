/*
 * Builds the Compose form for editing a proxy: the edit dialog, an editable drop-down text field,
 * one row per option (basic authentication, auto start, power save, network bridge, routing rules)
 * and the dialogs for viewing and adding routing rules. The option rows take one ProxyFormState
 * and read and write its fields directly, so every edit collects in that one object until the
 * caller saves it. The routing rules dialog works on its own copy of the rule list and writes it
 * back into the form state only when OK is pressed. The add-rule dialog sits on top of it and
 * passes each new rule back through a callback. ProxyEditDialog fills a list of local addresses in
 * the background and passes it, with the form state, to its content.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.currentComposer
import app.actions.ProxySaveAction
import app.theme.TextStyles
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.RoutingRule
import app.net.NetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

    /**
     * Shows the proxy editor in a dialog. The form state is built once from the proxy passed in
     * when the dialog first enters composition. The remember call has no key, so a different proxy
     * passed in later, while the dialog stays shown, does not reset the fields.
     */
    @Composable
    fun ProxyEditDialog(
        proxy: ProxyConfig,
        isPro: Boolean,
        onCancel: () -> Unit,
        onSave: (ProxyConfig) -> Unit,
        onUpgrade: () -> Unit,
        snackbarHostState: SnackbarHostState,
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Holds the form state in a MutableState so that the content and the option rows all share
        // the same ProxyFormState instance across recompositions.
        val proxyDialogState = remember { mutableStateOf(ProxyFormState(proxy)) }
        // Starts empty, so the address drop-down has no items until the background lookup below
        // writes its result.
        val interfaces = remember { mutableStateOf(emptyList<String>()) }
        // Resolved here because stringResource can only be called during composition. It is handed
        // to the content as a plain string so that non-composable callbacks can use it.
        val testSuccess = stringResource(R.string.proxy_dialog_test_success)

        // Fills the drop-down with the addresses a proxy can listen on
        LaunchedEffect(Unit) {
            // Listing the addresses runs on the IO dispatcher so the main thread does not wait.
            // LaunchedEffect(Unit) runs it once per time the dialog enters composition. The job
            // runs on the composition's scope rather than the effect's own scope.
            scope.launch(Dispatchers.IO) {
                interfaces.value =
                    runCatching {
                        // A failed lookup ends in an empty list, so the drop-down has no
                        // items but the field can still be typed in.
                        NetUtils.getLocalIpAddresses()
                    }.getOrDefault(emptyList())
            }
        }

        // Dismissing by back press or by tapping outside runs onCancel, so it behaves like Cancel
        // and nothing is saved.
        Dialog(onDismissRequest = { onCancel() }) {
            // The card holds the form: title, address, port, the sections and the buttons.
            ProxyEditDialogContent(proxy, onUpgrade, isPro, interfaces, proxyDialogState, onCancel, context, scope, snackbarHostState, testSuccess, onSave)(currentComposer, 0)
        }
    }

    /**
     * A text field that can be typed in freely or filled by picking one of items from a menu below
     * it. Each typed change and each pick is reported through onValueChange.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun OutlinedTextFieldDropDown(
        modifier: Modifier,
        label: String,
        items: List<String>,
        value: String?,
        onValueChange: (String) -> Unit,
        isError: Boolean,
        supportingText: (@Composable () -> Unit)?,
    ) {
        // Tracks whether the menu is open. It starts closed each time the field enters
        // composition.
        var isExpanded by remember { mutableStateOf(false) }
        // The field keeps its own copy of the text, seeded once from value, with null shown as
        // empty. The remember call has no key, so a later change to value from outside does not
        // replace what is shown. The parent learns of edits only through onValueChange.
        var text by remember { mutableStateOf(value.orEmpty()) }

        // Tapping the anchored field sends the new expanded state here, which opens or closes the
        // menu.
        ExposedDropdownMenuBox(
            expanded = isExpanded,
            onExpandedChange = { expanded ->
                isExpanded = expanded
            },
            modifier = modifier,
        ) {
            // menuAnchor ties the menu's position to this field. readOnly false keeps typing
            // possible alongside picking.
            OutlinedTextField(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                value = text,
                onValueChange = {
                    text = it
                    onValueChange.invoke(it)
                },
                label = { Text(label) },
                trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = isExpanded,
                        )
                },
                supportingText = supportingText,
                isError = isError,
                readOnly = false,
            )

                // The menu is given the surface colour as its background.
                ExposedDropdownMenu(
                    modifier =
                        Modifier
                            .background(MaterialTheme.colorScheme.surface),
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false },
                ) {
                    // Each item becomes one menu entry. Picking one sets the shown text, reports
                    // it to the caller and closes the menu. With an empty items list the menu
                    // opens with no entries, and typing still works.
                    items
                        .forEach { item ->
                            DropdownMenuItem(
                                text = {
                                    Text(item)
                                },
                                onClick = {
                                    text = item
                                    onValueChange.invoke(item)
                                    isExpanded = false
                                },
                                leadingIcon = null,
                                contentPadding =
                                    ExposedDropdownMenuDefaults.ItemContentPadding,
                            )
                        }
                }
        }
    }

    /**
     * This dialog takes a new rule's from and to addresses and hands onAdd the rule once they are
     * valid.
     */
    @Composable
    fun AddRoutingRuleDialog(
        onClose: () -> Unit,
        onAdd: (RoutingRule) -> Unit,
    ) {
        // The context is handed to the content, so that code outside composition can use it.
        val context = LocalContext.current
        // The new rule's form: from host and port, to host and port, each with its error.
        val form = remember { mutableStateOf(RoutingRuleFormState()) }
        // A dismiss only runs onClose, so onAdd is not called and the typed rule is dropped.
        Dialog(onDismissRequest = onClose) {
            ContentLambda(form, onClose, context, onAdd)(currentComposer, 0)
        }
    }

    /**
     * Draws the authentication checkbox row and, when authentication is on, the username and
     * password fields beneath it. Each field shows its error state and message from the form
     * state. Typing in a field clears that field's error flag and message, so a shown error
     * disappears as soon as the user edits.
     */
    @Composable
    fun BasicAuthentication(proxyDialogState: ProxyFormState) {
        // Every option row uses the same layout: a text column weighted 0.75 and a control
        // weighted 0.25 fill the width, three quarters and one quarter. IntrinsicSize.Min sizes
        // the row to its tallest child so that the control stays vertically centred next to two
        // lines of text.
        Row(
            modifier =
                Modifier
                    .padding(
                        start = 4.dp,
                        top = 8.dp,
                    )
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = 8.dp,
                        )
                        .weight(0.75f)
                        .wrapContentWidth(Alignment.Start),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(stringResource(R.string.proxy_dialog_basic_authentication))
                Text(
                    text = stringResource(R.string.proxy_dialog_basic_authentication_description),
                    style = TextStyles.description,
                )
            }
            // Checking or unchecking goes through setAuthEnabled, and the shown value comes from
            // getAuthEnabled, so the fields below follow it on the next recomposition.
            Checkbox(
                proxyDialogState.getAuthEnabled(),
                onCheckedChange = { proxyDialogState.setAuthEnabled(it) },
                modifier =
                    Modifier
                        .weight(0.25f)
                        .wrapContentWidth(Alignment.End),
            )
        }

        // The username field is composed only while getAuthEnabled() is true.
        if (proxyDialogState.getAuthEnabled()) {
            // A null username is shown as empty. An edit stores the new text and resets both
            // userErrorMessage and userError.
            OutlinedTextField(
                proxyDialogState.username.value ?: "",
                onValueChange = {
                    proxyDialogState.username.value = it
                    proxyDialogState.userErrorMessage.value = null
                    proxyDialogState.userError.value = false
                },
                modifier =
                    Modifier
                        .padding(
                            start = 8.dp,
                            top = 8.dp,
                            end = 8.dp,
                        )
                        .fillMaxWidth(),
                isError = proxyDialogState.userError.value,
                supportingText =
                    if (proxyDialogState.userErrorMessage.value != null) {
                        { Text(proxyDialogState.userErrorMessage.value!!) }
                    } else {
                        // Without a message, no supporting text is passed, so only the isError
                        // flag marks the field.
                        null
                    },
                label = { Text(stringResource(R.string.proxy_dialog_username)) },
            )
        }

        // The password field follows the same rule as the username field and is shown only while
        // authentication is on.
        if (proxyDialogState.getAuthEnabled()) {
            // Edits store the new text and reset passErrorMessage and passError, the same way as
            // the username field.
            OutlinedTextField(
                proxyDialogState.password.value ?: "",
                onValueChange = {
                    proxyDialogState.password.value = it
                    proxyDialogState.passErrorMessage.value = null
                    proxyDialogState.passError.value = false
                },
                modifier =
                    Modifier
                        .padding(
                            start = 8.dp,
                            top = 8.dp,
                            end = 8.dp,
                        )
                        .fillMaxWidth(),
                isError = proxyDialogState.passError.value,
                supportingText =
                    if (proxyDialogState.passErrorMessage.value != null) {
                        { Text(proxyDialogState.passErrorMessage.value!!) }
                    } else {
                        // As with the username, a null message means no supporting text is passed.
                        null
                    },
                label = { Text(stringResource(R.string.proxy_dialog_password)) },
                visualTransformation = PasswordVisualTransformation(),
            )
        }
    }

    /**
     * Draws the auto start row. Its checkbox reads and writes autoStart on the form state
     * directly.
     */
    @Composable
    fun AutoStart(proxyDialogState: ProxyFormState) {
        Row(
            modifier =
                Modifier
                    .padding(
                        start = 4.dp,
                        top = 8.dp,
                    )
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = 8.dp,
                        )
                        .weight(0.75f)
                        .wrapContentWidth(Alignment.Start),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(stringResource(R.string.proxy_dialog_auto_start))

                Text(
                    text = stringResource(R.string.proxy_dialog_auto_start_description),
                    style = TextStyles.description,
                )
            }
            // The new checked value goes straight into the form state, and the row shows it on the
            // next recomposition.
            Checkbox(
                proxyDialogState.autoStart,
                onCheckedChange = { proxyDialogState.autoStart = it },
                modifier =
                    Modifier
                        .weight(0.25f)
                        .wrapContentWidth(Alignment.End),
            )
        }
    }

    /**
     * Draws the power save row. Its checkbox reads and writes powerSave on the form state
     * directly.
     */
    @Composable
    fun PowerSave(proxyDialogState: ProxyFormState) {
        Row(
            modifier =
                Modifier
                    .padding(
                        start = 4.dp,
                        top = 8.dp,
                    )
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = 8.dp,
                        )
                        .weight(0.75f)
                        .wrapContentWidth(Alignment.Start),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(stringResource(R.string.proxy_dialog_power_save))

                Text(
                    text = stringResource(R.string.proxy_dialog_power_save_description),
                    style = TextStyles.description,
                )
            }
            // The new checked value goes straight into the form state, with no other check.
            Checkbox(
                proxyDialogState.powerSave,
                onCheckedChange = { proxyDialogState.powerSave = it },
                modifier =
                    Modifier
                        .weight(0.25f)
                        .wrapContentWidth(Alignment.End),
            )
        }
    }

    /**
     * Draws the network bridge row. Its text and control depend on whether the bridge is
     * installed. When installed, the checkbox toggles networkBridge in the form state. When not, a
     * button opens this app's settings screen instead.
     */
    @Composable
    fun NetworkBridge(
        proxy: ProxyConfig,
        proxyDialogState: ProxyFormState,
    ) {
        val context = LocalContext.current
        // The cast requires the application object to be an EveryProxyApplication. Any other type
        // would throw a ClassCastException here.
        val settingsStateManager =
            (context.applicationContext as EveryProxyApplication).settingsStateManager
        Row(
            modifier =
                Modifier
                    .padding(
                        start = 4.dp,
                        top = 8.dp,
                    )
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = 8.dp,
                        )
                        .weight(0.75f)
                        .wrapContentWidth(Alignment.Start),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(stringResource(R.string.proxy_dialog_network_bridge))

                Text(
                    text =
                        if (settingsStateManager.bridgeInstalled.value) {
                            stringResource(R.string.proxy_dialog_network_bridge_description_installed)
                        } else {
                            stringResource(R.string.proxy_dialog_network_bridge_description_not_installed)
                        },
                    style = TextStyles.description,
                )
            }
            // Installed case: the checkbox writes networkBridge. Its test tag is built from
            // proxy.type.name followed by NetworkBridgeCheckBox, so each proxy type gets its own
            // tag.
            if (settingsStateManager.bridgeInstalled.value) {
                Checkbox(
                    proxyDialogState.networkBridge,
                    onCheckedChange = { proxyDialogState.networkBridge = it },
                    modifier =
                        Modifier
                            .weight(0.25f)
                            .wrapContentWidth(Alignment.End)
                            .testTag("${proxy.type.name}NetworkBridgeCheckBox"),
                )
            } else {
                // Not installed case: this starts the system application-details settings screen,
                // with a package: URI pointing at this app's own package name.
                TextButton(
                    onClick = {
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
                    },
                    modifier =
                        Modifier
                            .weight(0.25f)
                            .wrapContentWidth(Alignment.End),
                    content = { Text(stringResource(R.string.proxy_dialog_open_settings)) },
                )
            }
        }
    }

    /**
     * Shows one rule as a line of text in the form from → to, using displayAddress on each end,
     * with a remove button that calls onRemove.
     */
    @Composable
    fun RoutingRuleCard(
        modifier: Modifier,
        routingRule: RoutingRule,
        onRemove: () -> Unit,
    ) {
        // The card colour is the surface tinted for 4 dp of elevation, which lifts the rule cards
        // above the dialog card behind them.
        Card(
            modifier = modifier,
            colors =
                CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp),
                ),
        ) {
            Row(
                modifier =
                    Modifier
                        .padding(
                            all = 8.dp,
                        )
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f makes the text take all the width the button leaves, which keeps the
                // button at the row's end.
                Text(
                    text = "${routingRule.from.displayAddress()} → ${routingRule.to.displayAddress()}",
                    modifier =
                        Modifier
                            .weight(1f),
                )
                TextButton(onClick = onRemove) {
                    Text(stringResource(R.string.proxy_dialog_remove_rule))
                }
            }
        }
    }

    /**
     * Draws the routing rules row. When isEnabled is true, its button opens RoutingRulesDialog.
     * Otherwise the button runs onUpgrade and no rules dialog is shown.
     */
    @Composable
    fun RoutingRules(
        onUpgrade: () -> Unit,
        proxyDialogState: ProxyFormState,
        isEnabled: Boolean,
    ) {
        // This flag is local to the row, so the rules dialog starts closed each time the row
        // enters composition.
        val showDialog = remember { mutableStateOf(false) }
        // The dialog is composed ahead of the row, but it opens in its own window, so this order
        // does not change the row's layout.
        if (showDialog.value) {
            // The close callback only hides the dialog. Any writing back to the form state is done
            // inside the dialog itself.
            RoutingRulesDialog(proxyDialogState, {
                showDialog.value = false
            })
        }
        Row(
            modifier =
                Modifier
                    .padding(
                        start = 4.dp,
                        top = 8.dp,
                    )
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = 8.dp,
                        )
                        .weight(0.75f)
                        .wrapContentWidth(Alignment.Start),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(stringResource(R.string.proxy_dialog_routing_rules))

                Text(
                    text = stringResource(R.string.proxy_dialog_routing_rules_description),
                    style = TextStyles.description,
                )
            }
            // isEnabled picks the control: a manage button when true, an upgrade text button when
            // false.
            if (isEnabled) {
                Button(
                    onClick = {
                        showDialog.value = true
                    },
                    modifier =
                        Modifier
                            .weight(0.25f)
                            .wrapContentWidth(Alignment.End),
                    content = { Text(stringResource(R.string.proxy_dialog_manage_rules)) },
                )
            } else {
                TextButton(
                    onClick = onUpgrade,
                    modifier =
                        Modifier
                            .weight(0.25f)
                            .wrapContentWidth(Alignment.End),
                    content = { Text(stringResource(R.string.proxy_dialog_upgrade)) },
                )
            }
        }
    }

    /**
     * Edits the rule list on a local copy. Add and remove change only the copy. OK writes the copy
     * into the form state and closes. Cancel and dismiss close without writing. For example,
     * starting from [A], adding B and removing A gives the copy [B]. Cancel leaves the form state
     * at [A], while OK sets it to [B].
     */
    @Composable
    fun RoutingRulesDialog(
        proxyDialogState: ProxyFormState,
        onCancel: () -> Unit,
    ) {
        val showDialog = remember { mutableStateOf(false) }
        // Copied once when the dialog enters composition. The remember call has no key, so later
        // changes to the form state's list are not picked up while the dialog stays open.
        val routingRules =
            remember { mutableStateOf(proxyDialogState.routingRules.value) }

        // The add-rule dialog is shown on top of this one only while the flag is set. Its close
        // callback clears the flag.
        if (showDialog.value) {
            AddRoutingRuleDialog({
                showDialog.value = false
            }, {
                // Adding appends to the end. A rule that is already in the list is not filtered
                // out, so the same rule can appear twice.
                routingRules.value = routingRules.value + it
            })
        }

        Dialog(onDismissRequest = onCancel) {
            Card {
                Column(
                    modifier =
                        Modifier
                            .padding(
                                all = 16.dp,
                            ),
                ) {
                    Text(stringResource(R.string.proxy_dialog_routing_rules))
                    // The cards are drawn in list order. A List minus removes only the first equal
                    // element, so with [A, A], tapping remove on either card drops just the first
                    // A.
                    routingRules.value.forEach { rule ->
                        RoutingRuleCard(
                            modifier =
                                Modifier
                                    .padding(
                                        top = 8.dp,
                                    )
                                    .fillMaxWidth(),
                            routingRule = rule,
                            onRemove = { routingRules.value = routingRules.value - rule },
                        )
                    }
                    // The buttons sit at the end of the row in this order: Add rule, Cancel, OK.
                    Row(
                        modifier =
                            Modifier
                                .padding(
                                    top = 8.dp,
                                )
                                .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // Only opens the add-rule dialog. The new rule reaches the list through
                        // the onAdd callback above.
                        TextButton(onClick = { showDialog.value = true }) {
                            Text(stringResource(R.string.proxy_dialog_add_rule))
                        }
                        // Closes the dialog without writing, so all adds and removes made since it
                        // opened are dropped.
                        TextButton(onClick = onCancel) {
                            Text(stringResource(android.R.string.cancel))
                        }
                        // Writes the local list back first and then closes through onCancel, the
                        // same callback Cancel uses.
                        TextButton(
                            onClick = {
                                proxyDialogState.routingRules.value = routingRules.value
                                onCancel()
                            },
                        ) {
                            Text(stringResource(android.R.string.ok))
                        }
                    }
                }
            }
        }
    }
