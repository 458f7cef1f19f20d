package app.pager

import app.state.DragScope
import app.ui.scroll.SavableScrollState
import app.util.Preconditions
import kotlinx.coroutines.CoroutineScope

internal class ScrollToPageAction(
    val receiver: Any,
    val pageIndex: Int,
    val kind: Int,
) : suspend (Any?) -> Unit {
    // The form lowered Java builds it in (its continuation, unused here, third).
    constructor(receiver: Any, pageIndex: Int, completion: Any?, kind: Int) : this(receiver, pageIndex, kind)

    // kind 0 scrolls through the holder, any other kind snaps the scroll state
    override suspend fun invoke(scope: Any?) {
        // A scope of the wrong type for the kind fails here with a ClassCastException.
        when (kind) {
            0 -> runRoute(scope as CoroutineScope)
            else -> runScroll(scope as DragScope)
        }
    }

    suspend fun runRoute(scope: CoroutineScope) {
        val holder = receiver as RouteHolder
        holder.state.scrollToIndex(pageIndex)
    }

    suspend fun runScroll(scope: DragScope) {
        val scrollState = receiver as SavableScrollState
        scrollState.awaitReady()
        // The fraction is fixed at zero, so the range check below always passes.
        val offsetFraction = 0.0
        // Offsets outside -0.5 to 0.5 of a page are rejected.
        if (!(-0.5 <= offsetFraction) || !(offsetFraction <= 0.5)) {
            Preconditions.illegalArgument("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
        }
        scrollState.snapToPage(0f, scrollState.coercePage(pageIndex), true)
    }
}
