/*
 * Kotlin no-argument function whose result depends on the case index: a target page while
 * scrolling, a settled page, or the page count.
 */
package app.ui.scroll;

import kotlin.jvm.functions.Function0;

public final class ScrollStateLambda implements Function0 {
    public final int caseIndex;
    public final PagingState owner;

    public ScrollStateLambda(PagingState scrollState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            // While a scroll runs, the target page state wins; otherwise the current page is
            // returned.
            case 0:
                PagingState scrollState = this.owner;
                return scrollState.scrollableState.isScrollInProgress() ? scrollState.targetPageState.getIntValue() : scrollState.currentPage();
            // Settled page: the current page when idle; otherwise the requested page if it is not
            // -1; otherwise firstVisiblePage + 1 (scrolled forward) or firstVisiblePage once the
            // absolute offset fraction reaches min(threshold in px, half a page) / pageSize, else
            // the current page. With 400 px pages and a 56 px threshold that fraction is 0.14. The
            // chosen page is then clamped by coercePage.
            case 1:
                PagingState scrollState2 = this.owner;
                return Integer.valueOf(scrollState2.coercePage(!scrollState2.scrollableState.isScrollInProgress() ? scrollState2.currentPage() : scrollState2.requestedPageState.getIntValue() != -1 ? scrollState2.requestedPageState.getIntValue() : Math.abs(scrollState2.currentPageOffsetFraction()) >= Math.abs(Math.min(scrollState2.density.toPx_0680j_4(PagerMetrics.positionalThreshold), scrollState2.pageSize() / 2.0f) / scrollState2.pageSize()) ? ((Boolean) scrollState2.scrolledForward.getValue()).booleanValue() ? scrollState2.firstVisiblePage + 1 : scrollState2.firstVisiblePage : scrollState2.currentPage()));
            default:
                return Integer.valueOf(this.owner.pageCount());
        }
    }
}
