package app.actions

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.billing.BillingManager
import app.consent.ConsentManager
import app.proxy.ProxyConfig
import app.proxy.ProxyCredentials
import app.ui.FormDismissedListener
import app.ui.ProxyFormState
import app.ui.RoutingRuleFormState
import com.daldalix.everyproxy.MainActivity
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.RoutingRule
import java.util.concurrent.Executor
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

    constructor(
        layoutState: LayoutState,
        density: Density,
        primary: w.k0_2,
        secondary: w.k0_2,
        extra: w.k0_2,
    ) : this(0, layoutState, density, primary, secondary)

    /**
     * Builds a type 1 action. The slot order differs from the parameter order: the layout state
     * goes first, then the scope, the consent manager and the activity.
     */
    constructor(
        scope: CoroutineScope,
        consentManager: ConsentManager,
        activity: Activity,
        layoutState: LayoutState,
    ) : this(1, layoutState, scope, consentManager, activity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch casts the four slots back to what its constructor stored, so a type paired
        // with another slot layout fails with ClassCastException. Any type other than 0 to 3 runs
        // the billing branch.
        when (type) {
            0 -> {
                val layoutState = first as LayoutState
                val density = second as Density
                val primary = third as w.v_2
                val secondary = fourth as w.v_2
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
                // launch returns at once, so the consent work below does not wait for this job.
                scope.launch(block = LayoutStateJob(layoutState, null, 3) as suspend CoroutineScope.() -> Unit)
                val listener = FormDismissedListener()
                val consentInfo = (com.google.android.gms.internal.consent_sdk.d_2.u(activity).e
                        as com.google.android.gms.internal.consent_sdk.d7_2)
                    .d() as com.google.android.gms.internal.consent_sdk.q_2
                com.google.android.gms.internal.consent_sdk.h0_2.a()
                val retryRequest = (com.google.android.gms.internal.consent_sdk.d_2.u(activity).h
                        as com.google.android.gms.internal.consent_sdk.d7_2)
                    .d() as com.google.android.gms.internal.consent_sdk.b3_2?
                if (retryRequest == null) {
                    // The listener is posted with a status code rather than called inline, so it
                    // never runs inside this call.
                    com.google.android.gms.internal.consent_sdk.h0_2.a.post(
                        com.google.android.gms.internal.consent_sdk.o_2(listener, 0)
                    )
                } else if (retryRequest.c.c.get() != null || retryRequest.b() == 2) {
                    if (retryRequest.b() == 2) {
                        com.google.android.gms.internal.consent_sdk.h0_2.a.post(
                            com.google.android.gms.internal.consent_sdk.o_2(listener, 2)
                        )
                    } else {
                        val consentForm = consentInfo.d.get() as com.google.android.gms.internal.consent_sdk.m_2?
                        if (consentForm == null) {
                            com.google.android.gms.internal.consent_sdk.h0_2.a.post(
                                com.google.android.gms.internal.consent_sdk.o_2(listener, 3)
                            )
                        } else {
                            // The form is shown first, and then the j_2 task is queued on
                            // consentInfo's executor.
                            consentForm.a(activity, listener)
                            consentInfo.b.execute(com.google.android.gms.internal.consent_sdk.j_2(consentInfo, 1))
                        }
                    }
                } else {
                    // Code 1 is posted before any retry is tried, whether or not a retry request
                    // then starts.
                    com.google.android.gms.internal.consent_sdk.h0_2.a.post(
                        com.google.android.gms.internal.consent_sdk.o_2(listener, 1)
                    )
                    // Start a retry request unless one is already running
                    if (retryRequest.c()) {
                        // The in-progress flag h is read and set only while holding lock e. It is
                        // set before the task is queued, so a later call sees a request as
                        // running.
                        val inProgress = synchronized(retryRequest.e) { retryRequest.h }
                        if (!inProgress) {
                            synchronized(retryRequest.e) { retryRequest.h = true }
                            val loader = retryRequest.b
                            val requestParams = retryRequest.i
                            val onSuccess = com.google.android.gms.internal.consent_sdk.e2_2(retryRequest)
                            val onFailure = com.google.android.gms.internal.consent_sdk.e2_2(retryRequest)
                            val task = a7.d2_2(loader, activity, requestParams, onSuccess, onFailure, 3)
                            (loader.c as Executor).execute(task)
                            // Returning here means the warning below is logged only when no retry
                            // request was started.
                            return Unit
                        }
                    }
                    // Reached when consentInfoUpdate has not been called or a request is already
                    // running. Both values are logged so the log shows which one applied.
                    val updateCalled = retryRequest.c()
                    val inProgress = synchronized(retryRequest.e) { retryRequest.h }
                    Log.w(
                        "UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled +
                            ", retryRequestIsInProgress=" + inProgress
                    )
                }
                return Unit
            }
            2 -> {
                val context = first as Context
                val onAdd = second as (Any?) -> Any?
                val onDismiss = third as () -> Any?
                val formState = fourth as MutableState<*>
                val form = formState.value as RoutingRuleFormState
                // Fields are checked in order: from host, from port, to host, to port. The first
                // failure sets its error and returns, so later fields keep their earlier error
                // state.
                val fromHost = form.fromHost.value
                // "localhost" is accepted alongside anything Patterns.DOMAIN_NAME matches. A null
                // or blank host is rejected.
                if (!fromHost.isNullOrBlank() &&
                    (fromHost == "localhost" || Patterns.DOMAIN_NAME.matcher(fromHost).matches())
                ) {
                    form.fromHostError.value = false
                    form.fromHostErrorText.value = null
                    try {
                        // Only parseability is checked, so any Int passes, including 0, negatives
                        // and values above 65535; "70000" is accepted.
                        Integer.parseInt(form.fromPort.value)
                        form.fromPortError.value = false
                        form.fromPortErrorText.value = null
                    } catch (e: NumberFormatException) {
                        form.fromPortError.value = true
                        form.fromPortErrorText.value =
                            context.getString(R.string.proxy_dialog_routing_rules_new_invalid_port)
                        return Unit
                    }
                    val toHost = form.toHost.value
                    if (!toHost.isNullOrBlank() &&
                        (toHost == "localhost" || Patterns.DOMAIN_NAME.matcher(toHost).matches())
                    ) {
                        form.toHostError.value = false
                        form.toHostErrorText.value = null
                        try {
                            Integer.parseInt(form.toPort.value)
                            form.toPortError.value = false
                            form.toPortErrorText.value = null
                        } catch (e: NumberFormatException) {
                            form.toPortError.value = true
                            form.toPortErrorText.value =
                                context.getString(R.string.proxy_dialog_routing_rules_new_invalid_port)
                            return Unit
                        }
                        // The values are re-read from formState and the ports parsed again. They
                        // passed the checks above, so these parses do not throw unless the state
                        // has changed since.
                        val fromAddressHost = (formState.value as RoutingRuleFormState).fromHost.value
                        val fromAddressPort = Integer.parseInt((formState.value as RoutingRuleFormState).fromPort.value)
                        val fromAddress = Address(fromAddressHost, fromAddressPort)
                        val toAddressHost = (formState.value as RoutingRuleFormState).toHost.value
                        val toAddressPort = Integer.parseInt((formState.value as RoutingRuleFormState).toPort.value)
                        val toAddress = Address(toAddressHost, toAddressPort)
                        // The rule is handed over before the dialog is dismissed.
                        onAdd(RoutingRule(fromAddress, toAddress))
                        onDismiss()
                        return Unit
                    }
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
                if (!(formState.value as ProxyFormState).validate(context)) {
                    unit = Unit
                } else {
                    // Type and mode are carried over from the current config; every other field
                    // comes from the form.
                    val type = current.type
                    val mode = current.mode
                    val host = (formState.value as ProxyFormState).host.value
                    // This relies on validate having rejected a non-numeric port; otherwise
                    // NumberFormatException escapes invoke.
                    val port = Integer.parseInt((formState.value as ProxyFormState).port.value)
                    val firstSwitch = (formState.value as ProxyFormState).firstSwitch.value
                    val secondSwitch = (formState.value as ProxyFormState).secondSwitch.value
                    val authEnabled = (formState.value as ProxyFormState).isAuthEnabled()
                    val credentials: ProxyCredentials?
                    if ((formState.value as ProxyFormState).isAuthEnabled()) {
                        // While auth is enabled, username and password must be non-null, or
                        // NullPointerException is thrown.
                        val username = (formState.value as ProxyFormState).username.value!!
                        val password = (formState.value as ProxyFormState).password.value!!
                        credentials = ProxyCredentials(username, password)
                    } else {
                        credentials = null
                    }
                    val thirdSwitch = (formState.value as ProxyFormState).thirdSwitch.value
                    val routingRules = (formState.value as ProxyFormState).routingRules.value
                    onSave(
                        ProxyConfig(
                            type, mode, host, port, firstSwitch, secondSwitch, authEnabled, credentials,
                            thirdSwitch, routingRules
                        )
                    )
                    unit = Unit
                }
                return unit
            }
            else -> {
                val productDetails = first as m4.g
                val billingManager = second as BillingManager
                val activity = third as MainActivity
                val onLaunched = fourth as () -> Any?
                val paramsBuilder = m4.c_2(0, false)
                paramsBuilder.c = productDetails
                // The offer token is set only when both a() and its b are non-null.
                if (productDetails.a() != null) {
                    val offerToken = productDetails.a().b
                    if (offerToken != null) {
                        paramsBuilder.e = offerToken
                    }
                }
                val list = listOf(m4.d_2(paramsBuilder))
                val paramsList = ArrayList<m4.d_2?>(list)
                val empty = paramsList.isEmpty()
                if (empty) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                for (item in paramsList) {
                    if (item == null) {
                        throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                    }
                }
                val flowParams = a7.i1(0)
                // The flag is true when the first product's "packageName" entry, which defaults to
                // "", is non-empty.
                flowParams.b = !empty && !paramsList[0]!!.a.b.u("packageName", "").isEmpty()
                val hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
                val noExternalTransaction = TextUtils.isEmpty(null)
                if (hasOldPurchase && !noExternalTransaction) {
                    throw IllegalArgumentException(
                        "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
                    )
                }
                flowParams.c = f9.a_2(13)
                flowParams.f = ArrayList()
                flowParams.e = com.google.android.gms.internal.play_billing.q_2.m(paramsList)
                // The purchase flow starts only when w() is true, but onLaunched below runs either
                // way.
                if (billingManager.billingClient.w()) {
                    val responseCode = billingManager.billingClient.c(activity, flowParams).a
                }
                onLaunched()
                return Unit
            }
        }
    }
}
