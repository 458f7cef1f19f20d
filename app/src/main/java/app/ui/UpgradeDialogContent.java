/*
 * Runs the Compose skip check and, when the body runs, renders a Card whose content lambda calls
 * UpgradeStepContent with the fields this instance captured. The lambda is remembered under a
 * fixed key, so Card gets a stable content argument while each run updates the captured values.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import app.compat.Dp;

import app.actions.Card;
import app.billing2.BillingClientLifecycle;

import com.daldalix.everyproxy.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import layout.SizeModifiers;
import theme.BorderDefaults;

/**
 * Draws a full-width card with a 2 dp border in a color resource. All captured values pass
 * unchanged to UpgradeStepContent for the card's content.
 */
public final class UpgradeDialogContent implements Function2 {
    public final boolean flagOne;
    public final boolean flagTwo;
    public final MainActivity activity;
    public final State stateOne;
    public final State stateTwo;
    public final BillingClientLifecycle config;
    public final Function0 onDismiss;

    /**
     * The constructor takes onDismiss first, then activity and config, then the two flags and the
     * two states, which is not the order in which the fields are declared.
     */
    public UpgradeDialogContent(Function0 onDismiss, MainActivity activity, BillingClientLifecycle config, boolean flagOne, boolean flagTwo, State stateOne, State stateTwo) {
        this.onDismiss = onDismiss;
        this.activity = activity;
        this.config = config;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Integer) changedObject).intValue();
        // When the low two bits of changed equal 2 and skipping is allowed, skipToGroupEnd keeps
        // the previous card.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(765268114, changed, -1, "com.daldalix.everyproxy.ui.UpgradeDialog.<anonymous> (UpgradeDialog.kt:79)");
            }
            // Of the three lambda arguments, only the second is read. It is the composer, and
            // UpgradeStepContent receives it with changed 0, so the step content gets no change
            // information. The border color is resolved through colorResource on each run of the
            // body.
            Card.render(SizeModifiers.fillWidth(Modifier.Companion, 1.0f), null, null, null, BorderDefaults.stroke(Dp.constructor_impl(2), ColorResources_androidKt.colorResource(com.daldalix.everyproxy.R.color.subtle_blue_green, composer, 0)), ComposableLambdaKt.rememberComposableLambda(-544393058, true, (Function3) (scope, content, contentChanged) -> { UpgradeStepContentKt.UpgradeStepContent(this.onDismiss, this.activity, this.config, this.flagOne, this.flagTwo, this.stateOne, this.stateTwo, (Composer) content, 0); return Unit.INSTANCE; }, composer, 54), composer, 196614, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
