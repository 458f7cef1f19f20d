package app.ui

import androidx.compose.runtime.MutableState

/**
 * A drop-down item's click: the option becomes the field's text and is handed on, and the menu
 * closes (0: the edit dialog's fields, 1: the session log's server filter).
 */
class OptionSelectAction(
    private val option: String,
    private val onSelect: Function1<*, *>,
    private val textState: MutableState<*>,
    private val expandedState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (textState as MutableState<Any?>).value = option
        (onSelect as (Any?) -> Any?)(option)
        (expandedState as MutableState<Any?>).value = false
    }
}

/** The form and flag setters of the lowered dialogs: ActionHandler's kinds. */
@Suppress("UNCHECKED_CAST")
fun StateBoundLambda(state: MutableState<*>, kind: Int) = ActionHandler(state as MutableState<Any?>, kind)

@Suppress("UNCHECKED_CAST")
fun StateAction(state: MutableState<*>, kind: Int) = ActionHandler(state as MutableState<Any?>, kind)
