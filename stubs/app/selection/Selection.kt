// Stands for: foundation's legacy text field state and magnifier defaults as R8 merged them.
// Nothing on the app's paths reaches them.
package app.selection

import app.text.SelectionAdjustment

interface ImeActionHandler {
    fun setHandlesVisible(visible: Boolean)
    fun setHandleState(state: SelectionAdjustment)
    fun setSelectionActive(active: Boolean)
}

object MagnifierDefaults {
    @JvmField val spec: Any? = null
}
