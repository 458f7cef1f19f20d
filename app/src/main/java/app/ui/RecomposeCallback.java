/*
 * Restarts HomeScreen with the captured flags, bit 0 set, passed through updateChangedFlags, and
 * discards the changed value given to invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeCallback implements Function2 {
    /**
     * Changed bits of the original HomeScreen call; for example, 0 becomes 1 once bit 0 is OR-ed
     * in.
     */
    public final int flags;

    public RecomposeCallback(int flags) {
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        HomeScreenKt.HomeScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
