package app.actions

/**
 * Runs the wrapped callback (10: a dialog's dismiss; 2, 8: the address and connections dialogs' Close).
 */
class WrappedAction(private val kind: Int, private val callback: Function0<*>?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}

/** Adding a routing rule from its form: ProxySaveAction type 2. */
typealias QuadAction = ProxySaveAction

/** A form field's error text: TextFieldContentLambda kinds 1 to 4. */
typealias ErrorTextContent = TextFieldContentLambda
