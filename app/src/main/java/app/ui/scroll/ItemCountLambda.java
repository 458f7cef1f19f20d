/*
 * Kotlin no-argument function that reports the owner's current page count as a boxed Integer on
 * each call.
 */
package app.ui.scroll;

import kotlin.jvm.functions.Function0;

public final class ItemCountLambda implements Function0 {
    public final int caseIndex;
    public final SavableScrollState owner;

    public ItemCountLambda(SavableScrollState weatherViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = weatherViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case index, including 0, yields the same page count.
        switch (this.caseIndex) {
            case 0:
                return Integer.valueOf(this.owner.pageCount());
            default:
                return Integer.valueOf(this.owner.pageCount());
        }
    }
}
