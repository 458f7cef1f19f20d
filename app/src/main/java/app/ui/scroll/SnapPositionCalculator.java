/*
 * Wraps another DecayCalculator and turns its fling target into a distance that lands on a page
 * edge, measured from the current first visible offset.
 */
package app.ui.scroll;

import kotlin.ranges.RangesKt;

import app.state.DecayCalculator;

public final class SnapPositionCalculator implements DecayCalculator {
    public final DecayCalculator decayCalculator;
    public final SavableScrollState state;

    public SnapPositionCalculator(SavableScrollState pagerState, DecayCalculator intProgression) {
        this.state = pagerState;
        this.decayCalculator = intProgression;
    }

    @Override
    // app.state.DecayCalculator
    public final float calculateOffset(float offset, float delta, float limit) {
        float target = this.decayCalculator.calculateOffset(offset, delta, limit);
        // A positive offset overshoots once the sum passes limit; a zero or negative offset
        // overshoots when the sum reaches zero or below.
        boolean overshoots = offset > 0.0f ? offset + delta > limit : offset + delta <= 0.0f;
        PagingState pagerState = this.state;
        // With no target or no overshoot, the result snaps back to the current page start, or
        // forward one page after a forward scroll, clamped to plus or minus limit.
        if (Math.abs(target) == 0.0f || !overshoots) {
            if (Math.abs(pagerState.firstVisibleOffset) < 0.000001d) {
                return 0.0f;
            }
            float snapOffset = pagerState.firstVisibleOffset * (-1.0f);
            return RangesKt.coerceIn(((Boolean) pagerState.scrolledForward.getValue()).booleanValue() ? snapOffset + pagerState.pageSizeWithSpacing() : snapOffset, -limit, limit);
        }
        // Step whole pages from the current offset until the decay target is reached
        float snapOffset;
        // Example: offset 100, pageSizeWithSpacing 500 and target 1200 step -100, 400, 900, then
        // return 1400.
        for (snapOffset = (float) pagerState.firstVisibleOffset * -1; target > 0.0f && snapOffset < target; snapOffset += (float) pagerState.pageSizeWithSpacing()) {}
        for (; target < 0.0f && snapOffset > target; snapOffset -= (float) pagerState.pageSizeWithSpacing()) {}
        return snapOffset;
    }
}
