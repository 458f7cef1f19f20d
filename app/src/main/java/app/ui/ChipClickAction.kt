package app.ui

/**
 * The session log's event chips are read-only: their clicks (8 to 14) do nothing.
 */
class ChipClickAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
