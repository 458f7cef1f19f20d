/*
 * Restarts UpgradeCard with the arguments captured at construction and ignores the changed value
 * that the composer passes in.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.billing2.BillingClientLifecycle;

import com.daldalix.everyproxy.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListRecomposeCallback implements Function2 {
    /**
     * invoke checks id, but both branches make the same UpgradeCard call, so every id gives the
     * same result.
     */
    public final int id;
    public final Modifier modifier;
    public final String text;
    public final List items;
    public final BillingClientLifecycle config;
    public final MainActivity activity;
    public final Function0 function;
    /**
     * Changed bits of the original UpgradeCard call. invoke sets bit 0 before updateChangedFlags,
     * so flags 0 becomes 1.
     */
    public final int flags;

    /**
     * Takes the six UpgradeCard arguments in the order UpgradeCard receives them, followed by the
     * flags and the id.
     */
    public ListRecomposeCallback(Modifier modifier, String text, List items, BillingClientLifecycle config, MainActivity activity, Function0 function, int flags, int id) {
        this.id = id;
        this.modifier = modifier;
        this.text = text;
        this.items = items;
        this.config = config;
        this.activity = activity;
        this.function = function;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (this.id) {
            case 0:
                // The new changed value is discarded, and the captured flags decide what
                // UpgradeCard may skip.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UpgradeDialogKt.UpgradeCard(this.modifier, this.text, this.items, this.config, this.activity, this.function, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UpgradeDialogKt.UpgradeCard(this.modifier, this.text, this.items, this.config, this.activity, this.function, composer, defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
