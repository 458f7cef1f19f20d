/*
 * Builds the activity's composable content in two nested layers. The index-0 instance calls
 * AppTheme and hands it a remembered lambda that wraps a new index-1 instance for the same
 * activity, so the theme layer hosts the second layer. The index-1 instance reads the values held
 * by the activity's canRequestAds and consentObtained and provides them as AppLocals.LocalAdFree
 * and AppLocals.LocalPurchased around AppComposables.contentLambda. Both branches check whether to
 * execute, wrap the body in an optional trace event or skip to the group end, and return Unit.
 */
package app.ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daldalix.everyproxy.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeKt;

/**
 * One Function2 serves two composable bodies chosen by index. Index 0 applies the theme, and any
 * other index provides the two locals.
 */
public final class MainContent implements Function2 {
    /**
     * Only 0 is handled on its own in invoke, so 1 and every other value run the same locals
     * branch.
     */
    public final int index;
    /**
     * Passed on unchanged to the nested index-1 instance, so both layers read from the same
     * activity.
     */
    public final MainActivity activity;

    public MainContent(MainActivity mainActivity, int index) {
        this.index = index;
        activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Boolean enabled;
        ProvidableCompositionLocal localAdFree;
        switch (index) {
            case 0:
                Composer outerComposer = (Composer) composerObject;
                int outerChanged = ((Integer) changedObject).intValue();
                int initialState = MainActivity.INITIAL_STATE;
                // The body runs unless the low two changed bits equal 2. A skipped group must
                // still call skipToGroupEnd.
                if (outerComposer.shouldExecute((outerChanged & 3) != 2, outerChanged & 1)) {
                    // The start and end trace calls each sit behind their own isTraceInProgress
                    // check, so with tracing off neither is called.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(130358397,
                                outerChanged,
                                -1,
                                "com.daldalix.everyproxy.MainActivity.onCreate.<anonymous> (MainActivity.kt:69)");
                    }
                    // The nested MainContent is built with the same activity and index 1, so when
                    // AppTheme runs its content it lands in the default branch below.
                    ThemeKt.AppTheme(false,
                            false,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(917930502,
                                    true,
                                    new MainContent(activity, 1),
                                    outerComposer,
                                    54),
                            outerComposer,
                            384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    outerComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) composerObject;
                int changed = ((Integer) changedObject).intValue();
                int currentState = MainActivity.INITIAL_STATE;
                if (composer.shouldExecute(
                        (changed & 3) != 2,
                        changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace key matches the key passed to rememberComposableLambda for
                        // index 1.
                        ComposerKt.traceEventStart(917930502,
                                changed,
                                -1,
                                "com.daldalix.everyproxy.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:70)");
                    }
                    // Array order decides the binding: slot 0 pairs LocalAdFree with
                    // canRequestAds, and slot 1 pairs LocalPurchased with consentObtained.
                    ProvidedValue[] values = new ProvidedValue[2];
                    localAdFree = AppLocals.LocalAdFree;
                    enabled = (Boolean) activity.canRequestAds.getValue();
                    // getClass throws NullPointerException here if the state holds null, before
                    // the value is provided.
                    enabled.getClass();
                    values[0] = localAdFree.provides(enabled);
                    ProvidableCompositionLocal localPurchased;
                    localPurchased = AppLocals.LocalPurchased;
                    // The same local variable is reused for the second value. Slot 0 already holds
                    // its own ProvidedValue, so overwriting it here does not change the first
                    // binding.
                    enabled = (Boolean) activity.consentObtained.getValue();
                    enabled.getClass();
                    values[1] = localPurchased.provides(enabled);
                    // The content lambda runs with both locals in scope, each bound to the value
                    // placed in the array.
                    CompositionLocalKt.CompositionLocalProvider(values,
                            (Function2) AppComposables.contentLambda,
                            composer,
                            ProvidedValue.$stable | 0x30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // Both branches return Unit.INSTANCE, whether the body ran or was skipped.
                return Unit.INSTANCE;
        }
    }
}
