/*
 * Adapts a SavableScrollState to RouteListener. It exposes the viewport size, scroll positions,
 * padding offset and collection info from the state's current layout, and it scrolls to an index
 * by running a ScrollToPageAction inside the state's scroll.
 */
package app.ui.scroll;

import app.state.ScrollAxis;

import androidx.compose.ui.semantics.CollectionInfo;

import app.pager.RouteListener;
import app.pager.ScrollToPageAction;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import swipe.SwipeHelpers;

import theme.ProxyDialogScopeUpdate;

public final class LazyLayoutInfo implements RouteListener {
    public final boolean reverseLayout;
    public final SavableScrollState state;

    public LazyLayoutInfo(SavableScrollState paddingValues, boolean pullRefreshState) {
        this.state = paddingValues;
        this.reverseLayout = pullRefreshState;
    }

    @Override // app.pager.RouteListener
    public final int viewportSize() {
        // Vertical layouts return the low 32 bits and all others the high 32 bits; a packed
        // 1080-by-1920 size gives 1920 when vertical and 1080 otherwise.
        PagingState scrollState = this.state;
        // The viewport size is packed into a long: width in the high half, height in the low half
        return (int) (scrollState.layoutInfo().orientation == ScrollAxis.Vertical ? scrollState.layoutInfo().viewportSize() & 4294967295L : scrollState.layoutInfo().viewportSize() >> 32);
    }

    @Override // app.pager.RouteListener
    public final float scrollPosition() {
        return SwipeHelpers.scrollPosition(this.state);
    }

    @Override // app.pager.RouteListener
    public final int contentPaddingOffset() {
        // After-content padding minus before-content padding; 40 before and 16 after give -24.
        PagingState scrollState = this.state;
        return (-scrollState.layoutInfo().beforeContentPadding) + scrollState.layoutInfo().afterContentPadding;
    }

    @Override // app.pager.RouteListener
    public final float maxScrollPosition() {
        SavableScrollState scrollState = this.state;
        return PagerMetrics.maxScrollOffset(scrollState.layoutInfo(), scrollState.pageCount());
    }

    @Override // app.pager.RouteListener
    public final Object scrollToIndex(int index, ScrollToPageAction scrollToPageAction) {
        PagingState scrollState = this.state;
        // When the scroll call returns the coroutine suspension marker, that marker is passed back
        // unchanged so the caller suspends too; any other result becomes Unit.
        Object result = scrollState.scroll(ProxyDialogScopeUpdate.Default, new ScrollToPageAction(scrollState, index, null, 1), scrollToPageAction);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override // app.pager.RouteListener
    public final CollectionInfo collectionInfo() {
        // With the flag set, pages are reported as rows in one column; otherwise they are reported
        // as columns in one row.
        return this.reverseLayout ? new CollectionInfo(this.state.pageCount(), 1) : new CollectionInfo(1, this.state.pageCount());
    }
}
