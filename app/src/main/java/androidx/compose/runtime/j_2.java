/*
 * A two-argument Compose callback that fixes a target object e, an int c and a case selector b at
 * construction, then receives a Composer and a boxed int when invoked. Cases 2 and 4 treat c as a
 * global item index and render one lazy-list or pager item. Cases 1, 3, 5 and the default treat c
 * as changed flags and call a composable on the target. Case 0 forwards everything to EffectsKt.a
 * and returns its result; every other path returns Unit.
 */
package androidx.compose.runtime;

import app.compat.EffectsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.AllIPAddressesDialogKt;

import app.ui.scroll.KeyedItemDefinition;
import app.ui.scroll.PagerItemScope;
import app.ui.scroll.PagerScope;

import app.pager.IntervalEntry;
import app.pager.IntervalHelpersKt;

import lazylist.LazyItem;
import lazylist.LazyListScope2;

import render.ContentRenderer;
import render.RenderHelpersKt;

import app.config.ComposableContent;

import input.ImeActionHandler;

public final class j_2 implements Function2 {

    public final int b;
    public final Object e;
    public final int c;

    public j_2(Object target, int value, int classId) {
        this.b = classId;
        this.e = target;
        this.c = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        Unit invoke;
        switch (this.b) {
            case 0:
                return EffectsKt.a((Function2) this.e, this.c, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The Integer argument is unboxed but not used. The stored flags c get bit 0 set
                // before going through updateChangedFlags, so c = 4 is passed on as
                // updateChangedFlags(5).
                AllIPAddressesDialogKt.AddressItem((ComposableContent) this.e, composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                invoke = Unit.INSTANCE;
                break;
            case 2:
                LazyListScope2 lazyListScope2 = (LazyListScope2) this.e;
                Composer composer2 = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // The item body runs only if the composer agrees. The first argument is true
                // unless the low two bits of the incoming flags equal 2, and bit 0 is passed as
                // the second. For example, flags 2 give (false, 0) and flags 3 give (true, 1).
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-824725566, intValue, -1, "androidx.compose.foundation.lazy.LazyListItemProviderImpl.Item.<anonymous> (LazyListItemProvider.kt:78)");
                    }
                    IntervalEntry intervalEntry = lazyListScope2.intervalContent.intervals.c(this.c);
                    // The entry found for global index c starts at startIndex, so the item content
                    // gets its position inside that interval. For example, c = 7 in an interval
                    // starting at 5 yields local index 2.
                    int localIndex = this.c - intervalEntry.startIndex;
                    ((LazyItem) intervalEntry.value).itemContent.invoke(lazyListScope2.itemScope, Integer.valueOf(localIndex), composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When execution is declined, the group is skipped to its end and its earlier
                    // content stays in place.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                IntervalHelpersKt.Content((Function3) this.e, composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                invoke = Unit.INSTANCE;
                break;
            case 4:
                PagerScope pagerScope = (PagerScope) this.e;
                Composer composer3 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1142237095, intValue2, -1, "androidx.compose.foundation.pager.PagerLazyLayoutItemProvider.Item.<anonymous> (LazyLayoutPager.kt:210)");
                    }
                    // This is the same lookup as the list case, but over the pager's intervals.
                    // The item content receives the shared PagerItemScope.INSTANCE rather than a
                    // per-provider scope.
                    IntervalEntry pageInterval = pagerScope.intervalContent.getIntervals().c(this.c);
                    int pageIndex = this.c - pageInterval.startIndex;
                    ((KeyedItemDefinition) pageInterval.value).itemContent.invoke(PagerItemScope.INSTANCE, Integer.valueOf(pageIndex), composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                RenderHelpersKt.Render((ImeActionHandler) this.e, composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                invoke = Unit.INSTANCE;
                break;
            default:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                ((ContentRenderer) this.e).Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                invoke = Unit.INSTANCE;
                break;
        }
        return invoke;
    }
}
