package app.ui

import androidx.compose.runtime.MutableState

/** Closes the dropdown menu (kind 0, the only one used). */
class MenuStateAction(val expandedState: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
    }
}
