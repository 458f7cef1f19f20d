/*
 * Turns each switch change into a coroutine that runs ProxyToggleEffect in scope, with the checked
 * value plus every captured field.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.service.EveryProxyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The proxy card switch: each change launches ProxyToggleEffect, which checks and starts the proxy
 * when switched on and stops it when switched off. Messages and callbacks pass through unchanged.
 */
class ProxyCardCallback(
    private val scope: CoroutineScope,
    private val proxy: ProxyConfig,
    private val snackbarHostState: SnackbarHostState,
    private val hostErrorText: String,
    private val portErrorText: String,
    private val credentialsErrorText: String,
    private val context: Context,
    private val bridgeErrorText: String,
    private val installText: String,
    private val service: EveryProxyService?,
    private val developer: Boolean,
    private val state: MutableState<DialogState>,
    private val alreadyRunningText: String,
    private val startedText: String,
    private val onProxyError: (Throwable) -> Unit,
    private val onBridgeError: (Throwable) -> Unit,
    private val stoppedText: String,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The handler returns at once and the work runs later in scope. Two quick toggles start
        // two coroutines, and nothing here waits for or cancels the earlier one.
        scope.launch {
            // The argument order must match ProxyToggleEffect's parameters; many are Strings, so a
            // swap would still compile but show the wrong message.
            ProxyToggleEffect(
                checked, proxy, snackbarHostState, hostErrorText, portErrorText, credentialsErrorText, context,
                bridgeErrorText, installText, service, developer, state, scope, alreadyRunningText, startedText,
                onProxyError, onBridgeError, stoppedText,
            )
        }
    }
}
