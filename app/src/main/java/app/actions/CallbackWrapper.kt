package app.actions

/**
 * Runs the wrapped callback, whatever it is given.
 */
class CallbackWrapper(private val kind: Int, private val callback: () -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = callback()
}
