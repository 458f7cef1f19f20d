/*
 * Animates a scroll state to a page plus an extra pixel offset inside a drag scope. It records the
 * coerced target page, first jumps near a distant off-screen target, then animates a distance
 * clamped to the scroll bounds.
 */
package app.ui.scroll

import animation.AnimationRunner
import animation.AnimationSpec
import app.state.DragScope
import app.state.ScopeDispatcher
import helpers.SwipeHelpers
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ScrollToItemAnimation(
    val state: ScrollState,
    val page: Int,
    val additionalOffset: Float,
    val animationSpec: AnimationSpec
) {
    suspend operator fun invoke(scope: DragScope) {
        val dispatcher = ScopeDispatcher(scope, state)
        val targetPage = state.coercePage(page)
        state.targetPageState.intValue = targetPage

        val forward = page > state.firstVisiblePage
        // last() throws on an empty list, so at least one item must be laid out.
        val visibleItemsOnReturn = state.layoutInfo().visibleItems.last().index - state.firstVisiblePage + 1

        // When the target lies outside the visible range and at least 3 pages away, snap close to it first
        if ((forward && page > state.layoutInfo().visibleItems.last().index || !forward && page < state.firstVisiblePage) &&
            abs(page - state.firstVisiblePage) >= 3
        ) {
            // For example, going forward from page 2 to page 20 with items 2 to 5 visible (4
            // items), it snaps to page 16.
            val animationTarget = when {
                forward -> max(state.firstVisiblePage, page - visibleItemsOnReturn)
                else -> min(state.firstVisiblePage, visibleItemsOnReturn + page)
            }
            state.snapToPage(0f / state.pageSizeWithSpacing(), animationTarget, true)
        }

        val value = state.pageSizeWithSpacing() * (page - state.currentPage()) -
            state.pageOffsetFraction() * state.pageSizeWithSpacing() + 0
        val distance = value.roundToInt()
        val offset = ((SwipeHelpers.absoluteOffset(state) + distance)
            .coerceIn(state.minScrollOffset, state.maxScrollOffset) - SwipeHelpers.absoluteOffset(state)).toInt() + additionalOffset

        // Holds the total actually scrolled, so a frame the dispatcher only partly consumes
        // carries its remainder into the next frame's delta.
        var previousValue = 0f
        AnimationRunner.animate(0f, offset, 0f, animationSpec) { currentValue, _ ->
            previousValue += dispatcher.scrollBy(currentValue - previousValue)
        }
    }
}
