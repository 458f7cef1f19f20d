package app.actions

import androidx.compose.runtime.MutableState

/**
 * Raises a dialog's flag (11 to 13: the drawer's app settings, upgrade and all-addresses items;
 * 22: the banner's upgrade offer).
 */
class DialogStateCallback(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
