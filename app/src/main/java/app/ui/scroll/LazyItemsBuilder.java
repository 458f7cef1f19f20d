/*
 * Wraps a single interval of count items in an x_2 list that is built once in the constructor.
 * Each item in the interval is described by one KeyedItemDefinition made from the given key and
 * content functions, and getIntervals returns that same instance on every call.
 */
package app.ui.scroll;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.pager.ItemsBuilderBase;

import com.google.android.gms.internal.consent_sdk.x_2;

public final class LazyItemsBuilder extends ItemsBuilderBase {
    public final x_2 itemList;
    public final Function4 itemContent;
    public final Function1 keyFunction;

    public LazyItemsBuilder(Function4 lazyItemsBuilder, Function1 keyFunction, int count) {
        this.itemContent = lazyItemsBuilder;
        this.keyFunction = keyFunction;
        x_2 intervalList = new x_2();
        intervalList.a(count, new KeyedItemDefinition(keyFunction, lazyItemsBuilder));
        this.itemList = intervalList;
    }

    @Override // app.pager.ItemsBuilderBase
    public final x_2 getIntervals() {
        return this.itemList;
    }
}
