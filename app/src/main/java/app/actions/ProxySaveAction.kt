/*
 * Packs five zero-argument actions into one function object, with type choosing the branch. Type 0
 * stores density and two values into a LayoutState. Type 1 starts a drawer-closing step and shows
 * the privacy options form. Type 2 checks a routing-rule form and adds the rule, and type 3 checks
 * a proxy form and saves a new ProxyConfig. Any other type starts a billing purchase. Each branch
 * casts the four positional slots back to the types it expects, so the slot order used at
 * construction must match the branch.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.ads.ConsentManager
import app.billing2.BillingClientLifecycle as BillingManager
import app.ui.RoutingRuleFormState
import app.ui.FormDismissedListener
import app.ui.ProxyFormState
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyCredentials
import com.google.android.ump.UserMessagingPlatform
import com.daldalix.everyproxy.MainActivity
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.RoutingRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action holder whose [type] selects which of the captured actions [invoke] runs.
 */
class ProxySaveAction(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : () -> Any? {

    /**
     * Builds a type 0 action with layoutState in first, density in second, and primary and
     * secondary in third and fourth.
     */
    constructor(
        layoutState: LayoutState,
        density: Density,
        primary: w.k0_2,
        secondary: w.k0_2,
        extra: w.k0_2,
    ) : this(0, layoutState, density, primary, secondary)

    /**
     * Builds a type 1 action, moving layoutState ahead of scope, consentManager and activity to
     * match the slot order that branch 1 reads.
     */
    constructor(
        scope: CoroutineScope,
        consentManager: ConsentManager,
        activity: Activity,
        layoutState: LayoutState,
    ) : this(1, layoutState, scope, consentManager, activity)

    /**
     * A slot that holds the wrong type makes its cast throw ClassCastException, and every branch
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val layoutState = first as LayoutState
                val density = second as Density
                val primary = third as w.v_2
                val secondary = fourth as w.v_2
                // The density goes into the state holder's value, so readers of densityState see
                // it.
                layoutState.densityState.value = density
                layoutState.primaryValues = primary
                layoutState.secondaryValues = secondary
                return Unit
            }
            1 -> {
                val scope = second as CoroutineScope
                val consentManager = third as ConsentManager
                val activity = fourth as Activity
                val layoutState = first as LayoutState
                // launch returns without waiting, so the privacy form below is requested while the
                // drawer step may still be running.
                scope.launch(block = CloseDrawerStep(layoutState, null, 3) as suspend CoroutineScope.() -> Unit)
                val listener = FormDismissedListener()
                UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
                return Unit
            }
            2 -> {
                val context = first as Context
                // Type 2 slots hold the context for error strings, the add callback, the dismiss
                // callback and the state holding the routing-rule form.
                val onAdd = second as (Any?) -> Any?
                val onDismiss = third as () -> Any?
                val formState = fourth as MutableState<*>
                val form = formState.value as RoutingRuleFormState
                val fromHost = form.fromHost.value
                // The source host must be non-blank and either exactly "localhost" or a
                // DOMAIN_NAME match; a blank or null host takes the else branch and is flagged
                // invalid.
                if (!fromHost.isNullOrBlank() &&
                    (fromHost == "localhost" || Patterns.DOMAIN_NAME.matcher(fromHost).matches())
                ) {
                    // A host error left over from an earlier attempt is cleared before the port is
                    // checked.
                    form.fromHostError.value = false
                    form.fromHostErrorText.value = null
                    try {
                        // A port outside 1 to 65535, such as "70000", fails like text that does not
                        // parse.
                        if (Integer.parseInt(form.fromPort.value) !in 1..65535) throw NumberFormatException()
                        form.fromPortError.value = false
                        form.fromPortErrorText.value = null
                    } catch (e: NumberFormatException) {
                        // Text that does not parse, such as "abc", flags the port and returns, so
                        // the destination fields are not checked on this attempt.
                        form.fromPortError.value = true
                        form.fromPortErrorText.value =
                            context.getString(R.string.proxy_dialog_routing_rules_new_invalid_port)
                        return Unit
                    }
                    // The destination host is checked only after both source fields pass, so
                    // errors appear one step at a time: source host, source port, destination
                    // host, destination port.
                    val toHost = form.toHost.value
                    if (!toHost.isNullOrBlank() &&
                        (toHost == "localhost" || Patterns.DOMAIN_NAME.matcher(toHost).matches())
                    ) {
                        form.toHostError.value = false
                        form.toHostErrorText.value = null
                        try {
                            if (Integer.parseInt(form.toPort.value) !in 1..65535) throw NumberFormatException()
                            form.toPortError.value = false
                            form.toPortErrorText.value = null
                        } catch (e: NumberFormatException) {
                            form.toPortError.value = true
                            form.toPortErrorText.value =
                                context.getString(R.string.proxy_dialog_routing_rules_new_invalid_port)
                            return Unit
                        }
                        // Both ports are parsed again from the same text that passed the range
                        // checks above.
                        val fromAddressHost = (formState.value as RoutingRuleFormState).fromHost.value
                        val fromAddressPort = Integer.parseInt((formState.value as RoutingRuleFormState).fromPort.value)
                        val fromAddress = Address(fromAddressHost, fromAddressPort)
                        val toAddressHost = (formState.value as RoutingRuleFormState).toHost.value
                        val toAddressPort = Integer.parseInt((formState.value as RoutingRuleFormState).toPort.value)
                        val toAddress = Address(toAddressHost, toAddressPort)
                        // The new rule is handed to onAdd before onDismiss runs.
                        onAdd(RoutingRule(fromAddress, toAddress))
                        onDismiss()
                        return Unit
                    }
                    // Reached only when the destination host fails its check, because the success
                    // path returns above.
                    form.toHostError.value = true
                    form.toHostErrorText.value =
                        context.getString(R.string.proxy_dialog_routing_rules_new_invalid_host)
                } else {
                    form.fromHostError.value = true
                    form.fromHostErrorText.value =
                        context.getString(R.string.proxy_dialog_routing_rules_new_invalid_host)
                }
                return Unit
            }
            3 -> {
                val context = first as Context
                val onSave = second as (Any?) -> Any?
                val current = third as ProxyConfig
                val formState = fourth as MutableState<*>
                val unit: Unit
                // When validate returns false, nothing is saved and the branch returns Unit.
                if (!(formState.value as ProxyFormState).validate(context)) {
                    unit = Unit
                } else {
                    // Type and address are carried over from the current config; every other field
                    // comes from the form.
                    val type = current.type
                    val address = current.address
                    val host = (formState.value as ProxyFormState).host.value
                    val port = Integer.parseInt((formState.value as ProxyFormState).port.value)
                    val powerSave = (formState.value as ProxyFormState).powerSave
                    val autoStart = (formState.value as ProxyFormState).autoStart
                    val authEnabled = (formState.value as ProxyFormState).getAuthEnabled()
                    val credentials: ProxyCredentials?
                    if ((formState.value as ProxyFormState).getAuthEnabled()) {
                        val username = (formState.value as ProxyFormState).username.value!!
                        val password = (formState.value as ProxyFormState).password.value!!
                        credentials = ProxyCredentials(username, password)
                    } else {
                        credentials = null
                    }
                    val networkBridge = (formState.value as ProxyFormState).networkBridge
                    val routingRules = (formState.value as ProxyFormState).routingRules.value
                    // The arguments follow the ProxyConfig constructor order: type, address, host,
                    // port, powerSave, autoStart, authEnabled, credentials, networkBridge and
                    // routingRules.
                    onSave(
                        ProxyConfig(
                            type, address, host, port, powerSave, autoStart, authEnabled, credentials,
                            networkBridge, routingRules
                        )
                    )
                    unit = Unit
                }
                return unit
            }
            else -> {
                // The remaining slots hold the product to buy, the billing manager, the activity
                // that hosts the flow and a callback.
                val productDetails = first as ProductDetails
                val billingManager = second as BillingManager
                val activity = third as MainActivity
                val onLaunched = fourth as () -> Any?
                val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                paramsBuilder.setProductDetails(productDetails)
                // The offer token is set only when the product has a one-time offer with a token.
                val offerToken = productDetails.oneTimePurchaseOfferDetails?.offerToken
                if (offerToken != null) {
                    paramsBuilder.setOfferToken(offerToken)
                }
                // The purchase request carries a single product entry.
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(paramsBuilder.build()))
                    .build()
                // The purchase flow starts only when the client is ready, but onLaunched below runs
                // either way.
                if (billingManager.billingClient.isReady) {
                    // The activity passed here hosts the billing flow that launchBillingFlow
                    // starts.
                    val responseCode = billingManager.billingClient.launchBillingFlow(activity, flowParams).responseCode
                }
                onLaunched()
                return Unit
            }
        }
    }
}
