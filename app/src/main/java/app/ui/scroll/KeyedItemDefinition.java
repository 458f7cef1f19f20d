/*
 * Holds one key function and one item content function that describe an interval of items; getKey
 * returns the key function, while the content function is reachable only through its field.
 */
package app.ui.scroll;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.pager.ItemDefinition;

public final class KeyedItemDefinition implements ItemDefinition {
    public final Function4 itemContent;
    public final Function1 keyFunction;

    public KeyedItemDefinition(Function1 keyFunction, Function4 itemContent) {
        this.keyFunction = keyFunction;
        this.itemContent = itemContent;
    }

    @Override // app.pager.ItemDefinition
    public final Function1 getKey() {
        return this.keyFunction;
    }

}
