// Stands for: foundation's pager offset helper (the absolute scroll offset of a pager state).
// Nothing on the app's paths reaches it.
package helpers

object SwipeHelpers {
    fun absoluteOffset(state: Any?): Long = TODO()
}
