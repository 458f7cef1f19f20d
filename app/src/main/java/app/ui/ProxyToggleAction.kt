/*
 * Runs one of two dialog-state updates, chosen by the mode, and then shows the given message in a
 * snackbar. Showing the snackbar suspends, so it is launched in the scope rather than run inside
 * invoke.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProxyToggleAction(
    private val scope: CoroutineScope,
    private val state: MutableState<DialogState>,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val mode: Int
) : () -> Unit  {
    override fun invoke() {
        when (mode) {
            0 -> {
                val value = state.value
                // Mode 0 enables the dialog and sets its busy, visible and error flags to true.
                value.setEnabled(true)
                value.isBusy.value = true
                value.isVisible.value = true
                value.isError.value = true
                scope.launch {
                    ShowMessageCoroutine(snackbarHostState, message).run()
                }
            }
            else -> {
                state.value.reset()
                scope.launch {
                    ShowMessageCoroutine(snackbarHostState, message).run()
                }
            }
        }
    }
}
