// Stands for: foundation's pager semantics helper (the scroll position of a pager state).
// Nothing on the app's paths reaches it.
package swipe

object SwipeHelpers {
    @JvmStatic fun scrollPosition(state: Any?): Float = TODO()
}
