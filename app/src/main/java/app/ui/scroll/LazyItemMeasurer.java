/*
 * Builds a MeasuredItem for one index, taking its key from itemKeys and its placeables from
 * measureCache. It measures the provider's measurables with the given constraints only when the
 * cache has no entry for that index.
 */
package app.ui.scroll;

import app.state.ScrollAxis;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.unit.LayoutDirection;

import app.pager.MeasurableProvider;

import cache.MeasureCache;

import java.util.ArrayList;
import java.util.List;

public abstract class LazyItemMeasurer {
    public static final MeasuredItem measureItem(
            MeasurableProvider measurableProvider,
            int index,
            long constraints,
            ItemKeys itemKeys,
            long visualOffset,
            ScrollAxis orientation,
            Alignment.Horizontal horizontal,
            Alignment.Vertical vertical,
            LayoutDirection layoutDirection,
            boolean reverseLayout,
            int spacing,
            MeasureCache measureCache) {
        Object key = itemKeys.keyAt(index);
        // The cache is looked up by index alone, so a stored list is reused whatever constraints
        // this call passes.
        List list = (List) measureCache.get(index);
        // Measure and cache the item's placeables on first use
        if (list == null) {
            List measurables = measurableProvider.getMeasurables(index);
            int size = measurables.size();
            ArrayList placeables = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                placeables.add(app.compat.MeasureCompat.measure((Measurable) measurables.get(i), constraints));
            }
            measureCache.set(index, placeables);
            list = placeables;
        }
        // Everything except the placeables and the key passes straight through to MeasuredItem
        // unchanged.
        return new MeasuredItem(index, spacing, list, visualOffset, key, orientation, horizontal, vertical, layoutDirection, reverseLayout);
    }
}
