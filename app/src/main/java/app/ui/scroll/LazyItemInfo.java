/*
 * Adapts a SavableScrollState to PlacedItemsState. On each call it reads the page count, the first
 * visible page and the visible pages from the state's current layout info, so its results follow
 * the latest layout.
 */
package app.ui.scroll;

import support.ItemSizing;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import app.pager.PlacedItemsState;

public final class LazyItemInfo implements PlacedItemsState {
    public final SavableScrollState state;

    public LazyItemInfo(SavableScrollState scrollState) {
        this.state = scrollState;
    }

    @Override
    // app.pager.PlacedItemsState
    public final int itemCount() {
        return this.state.pageCount();
    }

    /**
     * Needs at least one visible page, because Kotlin's last throws on an empty list; check
     * hasVisibleItems first. The result is also capped at pageCount - 1.
     */
    @Override
    // app.pager.PlacedItemsState
    public final int lastPlacedIndex() {
        SavableScrollState savableScrollState = this.state;
        return Math.min(savableScrollState.pageCount() - 1, ((MeasuredItem) CollectionsKt.last(savableScrollState.layoutInfo().visiblePages)).index);
    }

    /**
     * Example: a 1000 px viewport with 300 px pages and 20 px spacing gives 1000 / 320 = 3. A
     * viewport smaller than one page still counts as 1, and no visible pages gives 0.
     */
    @Override
    // app.pager.PlacedItemsState
    public final int itemsPerViewport() {
        PagingState scrollState = this.state;
        if (scrollState.layoutInfo().visiblePages.size() == 0) {
            return 0;
        }
        int viewportSize = ItemSizing.mainAxisViewportSize(scrollState.layoutInfo());
        int pageSizeWithSpacing = scrollState.layoutInfo().pageSize + scrollState.layoutInfo().pageSpacing;
        if (pageSizeWithSpacing == 0) {
            return 1;
        }
        return RangesKt.coerceAtLeast(viewportSize / pageSizeWithSpacing, 1);
    }

    @Override
    // app.pager.PlacedItemsState
    public final boolean hasVisibleItems() {
        return !this.state.layoutInfo().visiblePages.isEmpty();
    }

    @Override
    // app.pager.PlacedItemsState
    public final int firstPlacedIndex() {
        // A negative first visible page is raised to 0.
        return Math.max(0, this.state.firstVisiblePage);
    }
}
