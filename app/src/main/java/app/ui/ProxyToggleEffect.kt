/*
 * Starts or stops a proxy through the bound service and keeps the dialog state and snackbar
 * messages in step with the result. Stopping clears the flags and passes a completion action
 * carrying the stopped text to stopProxy. Starting marks the state busy, then checks in this order
 * that the host address is bound, the port is free, credentials are filled when basic auth is on,
 * and the bridge package is installed when bridging is on. The first check that fails resets the
 * state, shows a snackbar and returns. startProxy runs only after every check passes.
 */
package app.ui

import com.daldalix.everyproxy.model.ProxyCredentials
import com.daldalix.everyproxy.model.ProxyConfig
import app.net.NetUtils
import com.daldalix.everyproxy.service.EveryProxyService
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun ProxyToggleEffect(shouldRun: Boolean,
                              proxy: ProxyConfig,
                              snackbarHostState: SnackbarHostState,
                              hostErrorText: String,
                              portErrorText: String,
                              credentialsErrorText: String,
                              context: Context,
                              bridgeErrorText: String,
                              installText: String,
                              service: EveryProxyService?,
                              commandStartService: Boolean,
                              state: MutableState<DialogState>,
                              coroutineScope: CoroutineScope,
                              alreadyRunningText: String,
                              startedText: String,
                              onProxyError: (Throwable) -> Unit,
                              onBridgeError: (Throwable) -> Unit,
                              stoppedText: String) {
    // shouldRun is the requested new state, so false means the proxy is running and must be
    // stopped.
    val svcWasRunning = !shouldRun
    val value: DialogState?
    if (svcWasRunning) {
        value = state.value
        value!!.setVisible(java.lang.Boolean.valueOf(false))
        value.isBusy.value = false
        value.isEnabled.value = false
        value.isError.value = false
        service!!.stopProxy(
            proxy,
            ProxyToggleAction(coroutineScope, state, snackbarHostState, stoppedText, 1)
        )
        return
    }
    value = state.value
    value!!.setVisible(java.lang.Boolean.valueOf(false))
    // The busy flag stays true through the checks below, and reset clears it on any failure.
    value.isBusy.value = true
    value.isEnabled.value = false
    value.isError.value = false
    val address = proxy.host
    val credentials: ProxyCredentials? = proxy.credentials
    val hostBound: Boolean = NetUtils.isIpAddressBound(address)
    if (!hostBound) {
        state.value!!.reset()
        // showSnackbar suspends until the message is dismissed, so the function returns only after
        // the message is gone.
        snackbarHostState.showSnackbar(hostErrorText)
        return
    }
    val portAvailable: Boolean = NetUtils.isPortAvailable(proxy.port)
    if (!portAvailable) {
        state.value!!.reset()
        snackbarHostState.showSnackbar(portErrorText)
        return
    }
    // Null credentials count as empty here, so turning on basic auth with no credentials at all
    // also fails this check.
    if (proxy.basicAuthEnabled) {
        val username: String? = credentials?.username
        val usernameEmpty: Boolean = username.isNullOrEmpty()
        if (usernameEmpty || credentials?.password.isNullOrEmpty()) {
            state.value!!.reset()
            snackbarHostState.showSnackbar(credentialsErrorText)
            return
        }
    }
    if (proxy.networkBridge) {
        // The bridge app has to be installed; otherwise offer its store page
        try {
            // API 33 and later need the PackageInfoFlags overload, while older levels use the
            // int-flag overload; both throw NameNotFoundException when the package is missing.
            if (Build.VERSION.SDK_INT >= 33) {
                context.getPackageManager().getPackageInfo(
                    "com.daldalix.everyproxybridge",
                    PackageManager.PackageInfoFlags.of(0L)
                )
            } else {
                context.getPackageManager().getPackageInfo("com.daldalix.everyproxybridge", 0)
            }
        } catch (notFoundException: PackageManager.NameNotFoundException) {
            val error = state.value
            error!!.reset()
            val snackbarResult: SnackbarResult = snackbarHostState.showSnackbar(
                message = bridgeErrorText,
                actionLabel = installText,
                duration = SnackbarDuration.Short
            )
            // Tapping the install action opens the store page with a VIEW intent, but both results
            // return without starting the proxy.
            when (snackbarResult) {
                SnackbarResult.Dismissed -> return
                SnackbarResult.ActionPerformed -> {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.daldalix.everyproxybridge")
                        )
                    )
                }
            }
            return
        }
    }
    // The first callback shows the already-running message and the second shows the started
    // message; the two error callbacks share the state but carry different tags, 0 and 1.
    service!!.startProxy(
        proxy,
        commandStartService,
        { _ -> ProxyToggleAction(coroutineScope, state, snackbarHostState, alreadyRunningText, 0)() },
        ProxyToggleAction(coroutineScope, state, snackbarHostState, startedText, 0),
        CancelCallback(onProxyError, state, 0) as (Throwable) -> Unit,
        CancelCallback(onBridgeError, state, 1) as (Exception) -> Unit
    )
}
