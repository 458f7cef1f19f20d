/*
 * Restart lambda that calls ConnectionsDialogKt.ConnectionRow again with the stored value when
 * Compose recomposes that scope; it reads the incoming changed argument and drops it.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsComposable implements Function2 {
    public final int changed;
    public final int value;

    public ChangedFlagsComposable(int value, int changed) {
        this.value = value;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Setting bit 0 of the saved mask marks the call as forced, so the row recomposes instead
        // of being skipped.
        ConnectionsDialogKt.ConnectionRow(this.value, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
