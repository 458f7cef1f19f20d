package app.state

/**
 * No-argument callbacks merged into one class; the previews' (29) do nothing.
 */
class IndexedCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
