/*
 * Groups four observable flags for a dialog; reset restores enabled, visible, not busy and no
 * error.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf

class DialogState {
    val isEnabled = mutableStateOf(false)
    val isBusy = mutableStateOf(false)
    val isVisible = mutableStateOf(true)
    val isError = mutableStateOf(false)

    /**
     * Unlike the initial value of false, reset leaves the dialog enabled.
     */
    fun reset() {
        setEnabled(true)
        isBusy.value = false
        isVisible.value = true
        isError.value = false
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled.value = enabled
    }

    fun setVisible(visible: Boolean) {
        isVisible.value = visible
    }
}
