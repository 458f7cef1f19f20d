/*
 * Lets a ScrollLogic owner absorb the scroll and fling that nested children leave unconsumed, but
 * only while enabled is true.
 */
package app.state

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollNestedConnection(val owner: ScrollLogic, var enabled: Boolean) : NestedScrollConnection {

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (enabled) {
            if (owner.scrollable.isBusy()) {
                return Offset.Zero
            }
            // The delta passes through adjustDirection both before and after dispatch, and the
            // result is returned as the consumed Offset.
            return owner.toOffset(owner.adjustDirection(owner.scrollable.dispatchDelta(owner.adjustDirection(owner.toDelta(available)))))
        }
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (!enabled) {
            return Velocity.Zero
        }
        // Returns the consumed part. When a fling is already running, all of available counts as
        // consumed. Otherwise, available (0, 1000) with fling leaving (0, 300) consumes (0, 700).
        val remaining = if (owner.flingInProgress) Velocity.Zero else owner.fling(available)
        return available - remaining
    }
}
