/*
 * Serves as a single-argument callback whose behaviour is chosen by kind. Kind 0 adds pane
 * semantics: a title, a dismiss action and, optionally, a polite live region. Kind 1 places two
 * lists of PlaceableItem inside a PlacementScope. Any other kind adds paging actions that scroll a
 * SavableScrollState in the given CoroutineScope. Each branch casts value, extra and the argument
 * to the types it expects, so a caller that passes the wrong kind fails with a ClassCastException.
 */
package app.actions

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.pageDown
import androidx.compose.ui.semantics.pageLeft
import androidx.compose.ui.semantics.pageRight
import androidx.compose.ui.semantics.pageUp
import androidx.compose.ui.semantics.paneTitle
import app.layout.PlaceableItem
import app.ui.scroll.SavableScrollState
import app.ui.scroll.ScrollAction
import kotlinx.coroutines.CoroutineScope

class SemanticsLambda(
    private val kind: Int,
    private val value: Any,
    private val isLive: Boolean,
    private val extra: Any?,
) : Function1<Any?, Unit> {
    /**
     * Builds kind 1, the placement case, with the list of children in value and the list of row
     * items in extra.
     */
    constructor(value: kotlin.collections.ArrayList<*>, extra: kotlin.collections.List<*>, isLive: Boolean) : this(1, value, isLive, extra)
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val paneTitle = value as String
                val dismissHandler = extra as DismissHandler
                val semantics = scope as SemanticsPropertyReceiver
                // Announcements stay polite, so they wait until current speech ends.
                if (this.isLive) {
                    semantics.liveRegion = LiveRegionMode.Polite
                }
                semantics.dismiss(action = DismissAction(dismissHandler, 0))
                semantics.paneTitle = paneTitle
            }
            1 -> {
                val childItems = value as kotlin.collections.ArrayList<*>
                val rowItems = extra as kotlin.collections.List<*>
                val placeablesScope = scope as Placeable.PlacementScope
                // The child items are placed before the row items, and each item receives the
                // isLive flag unchanged.
                childItems.forEach { item ->
                    item as PlaceableItem
                    item.place(placeablesScope, this.isLive)
                }
                rowItems.forEach { item ->
                    item as PlaceableItem
                    item.place(placeablesScope, this.isLive)
                }
            }
            else -> {
                val state = value as SavableScrollState
                val coroutineScope = extra as CoroutineScope
                val semantics = scope as SemanticsPropertyReceiver
                // Here isLive selects the axis. True adds pageUp and pageDown with codes 0 and 1,
                // and false adds pageLeft and pageRight with codes 2 and 3, so each action gets
                // its own ScrollAction code.
                if (this.isLive) {
                    semantics.pageUp(action = ScrollAction(state, coroutineScope, 0))
                    semantics.pageDown(action = ScrollAction(state, coroutineScope, 1))
                } else {
                    semantics.pageLeft(action = ScrollAction(state, coroutineScope, 2))
                    semantics.pageRight(action = ScrollAction(state, coroutineScope, 3))
                }
            }
        }
    }
}
