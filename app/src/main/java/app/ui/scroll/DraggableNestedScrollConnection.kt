/*
 * Finishes a partly scrolled page when the user drags horizontally inside a nested scroll. Drag
 * deltas are clamped and passed to the state's scroll dispatcher. Leftover fling velocity is
 * absorbed, and a fling that leaves horizontal delta unused is ended by throwing.
 */
package app.ui.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.sign
import kotlin.ranges.coerceIn

class DraggableNestedScrollConnection(val state: SavableScrollState) : NestedScrollConnection {

    /**
     * Reports all remaining horizontal fling velocity as consumed, and none of the vertical.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {

        return available.copy(y = 0f)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput && abs(state.pageOffsetFraction()) > 1e-6 && abs(available.x) > 0f) {
            val a = state.pageOffsetFraction() * state.pageSize()
            // For example, with fraction 0.25, pageSize 100, itemSize 100 and spacing 20, a is 25
            // and b is -95, so x is clamped to [-95, 25].
            val b = a + (state.layoutInfo().itemSize + state.layoutInfo().itemSpacing) * -state.pageOffsetFraction().sign
            val max = if (state.pageOffsetFraction() > 0f) a else b
            val min = if (state.pageOffsetFraction() > 0f) b else a
            val velocity = available.x.coerceIn(min, max)
            val consumedByChange = -state.scrollDispatcher.dispatch(-velocity)

            // All vertical delta is reported as consumed.
            return Offset(consumedByChange, available.y)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.SideEffect && available.x != 0f) {
            throw CancellationException("Scroll cancelled")
        }
        return Offset.Zero
    }
}
