/*
 * When neither isCompact nor isExpanded is set, emits a full-width box padded by the
 * navigation-bar insets that hosts an advertising banner; otherwise it emits nothing. Both
 * outcomes sit in a replace group with its own key, so switching between them swaps the whole
 * group. The banner's callback is a DialogStateCallback on visibleState, remembered so that it
 * survives recompositions.
 */
package app.ui;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.compat.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import ads.banner.AdvertisingBanner;

import app.actions.DialogStateCallback;
import app.compat.Jvm;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.BannerLayoutPolicy;
import layout.InsetsHolder;
import androidx.compose.foundation.layout.WindowInsets;
import layout.PaddingModifiers;
import layout.SizeModifiers;

import theme.NodeUpdater;

public final class HomeNavBarContent implements Function2 {
    /**
     * If either isCompact or isExpanded is true, the banner is not shown.
     */
    public final boolean isCompact;
    public final boolean isExpanded;
    /**
     * Wrapped by the remembered DialogStateCallback that is given to the banner. It is captured at
     * construction, so pointing at another state needs a new instance.
     */
    public final MutableState visibleState;

    public HomeNavBarContent(boolean isCompact, boolean isExpanded, MutableState visibleState) {
        this.isCompact = isCompact;
        this.isExpanded = isExpanded;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Integer) changedObject).intValue();
        // The whole body is skipped when the low two bits of changed equal 2 and the composer
        // allows skipping, which keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1670143716, changed, -1, "com.daldalix.everyproxy.ui.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:293)");
            }
            // Each branch starts exactly one replace group, and the shared endReplaceGroup below
            // closes it. The compact or expanded branch leaves its group empty.
            if (this.isCompact || this.isExpanded) {
                composer.startReplaceGroup(1933220230);
            } else {
                composer.startReplaceGroup(1944752447);
                // The box spans the full width, and insetsPadding then keeps its content clear of
                // the navigation bars.
                Modifier modifier = SizeModifiers.fillWidth(Modifier.Companion, 1.0f);
                if (ComposerKt.isTraceInProgress()) {
                    // These trace events bracket only the read of the navigation-bar insets,
                    // nested inside the outer trace.
                    ComposerKt.traceEventStart(1596175702, 6, -1, "androidx.compose.foundation.layout.<get-navigationBars> (WindowInsets.android.kt:176)");
                }
                WeakHashMap cache = InsetsHolder.cache;
                WindowInsets insets = Jvm.navigationBars(composer);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                Modifier paddedModifier = PaddingModifiers.insetsPadding(modifier, insets);
                MeasurePolicy measurePolicy = BannerLayoutPolicy.boxPolicy(Alignment.Companion.getTopStart(), false);
                // Long.hashCode folds the 64-bit composite key hash into an int.
                int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                Function0<ComposeUiNode> constructor = companion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // A new node is created on first insertion and the existing one is reused on
                // recomposition. Its policy, locals, modifier and key hash are then set before the
                // banner is emitted as its child.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Composer nodeComposer = Updater.constructor_impl(composer);
                NodeUpdater.applyPolicy(companion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
                Updater.set_impl_2(nodeComposer, materialized, NodeUpdater.keyHashSetter(companion, nodeComposer, keyHash, nodeComposer));
                // The callback is created only while the slot holds Empty, so the banner gets the
                // same instance on every recomposition.
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new DialogStateCallback(this.visibleState, 22);
                    composer.updateRememberedValue(remembered);
                }
                AdvertisingBanner.INSTANCE.show(null, (Function0) remembered, composer, 432, 1);
                composer.endNode();
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
