/*
 * Restart lambda that replays one of three text composables with the stored string and the saved
 * changed mask, chosen by kind: 0 for FlagText, 1 for HeaderItem, anything else for DeviceHeader.
 * The incoming changed argument is read and dropped, and only the captured mask with bit 0 set is
 * passed on.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {

    public final int changed;
    public final int kind;
    public final String text;

    public ForwardingComposable(String name, int changed, int kind) {
        this.kind = kind;
        this.text = name;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                AllIPAddressesDialogKt.FlagText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                // The local named keyCode holds the same saved changed mask; it is not a key code.
                int keyCode = this.changed;
                AllIPAddressesDialogKt.HeaderItem(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(keyCode | 1));
                return Unit.INSTANCE;
            default:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConnectionsDialogKt.DeviceHeader(this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
