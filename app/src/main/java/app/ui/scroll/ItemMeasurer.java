/*
 * Passes the given SettingSectionContent to the ItemMeasurerBase constructor and adds nothing
 * more.
 */
package app.ui.scroll;

import app.pager.ItemMeasurerBase;

public final class ItemMeasurer extends ItemMeasurerBase {

    public ItemMeasurer(SettingSectionContent lazyItemsBuilder) {
        super(lazyItemsBuilder);
    }
}
