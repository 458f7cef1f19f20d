package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/** The dropdown field's trailing arrow (kind 7, the only one used), turned while the menu is expanded. */
class DropdownArrow(val expandedState: MutableState<Boolean>, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        DropdownBox.expandedIndicator(expandedState.value, null, composer, 0)
}
