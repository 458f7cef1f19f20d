package app.ui

/**
 * No-argument callbacks merged into one class; the previews' (0 to 4) do nothing.
 */
class ActionLambda(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
