/*
 * Renders a text label inside Compose content, with kind selecting one of six branches. Each
 * branch runs the same cycle: check the changed mask, open a trace section if tracing is on, emit
 * content through o7_2.b with the stored text, close the trace, or else skip the whole group. Kind
 * 0 draws the text in black weight with an 8 dp modifier and a style from the consumed typography;
 * kind 1 emits a layout node with vertical centering that holds two leading children and bold
 * text; every other kind draws plain text with default arguments.
 */
package app.ui;

import app.actions.a8_2;
import app.actions.b8_2;
import app.actions.o3_2;
import app.actions.o7_2;
import app.actions.q5_2;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.compat.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import app.compat.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final int kind;
    public final String text;

    public TextComposable(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 2, 3, 4 and the default differ only in their trace key and label, so they all draw
        // the same default text.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Compose keeps skip state in the low two bits of changed: 2 there means nothing
                // changed, so shouldExecute may return false while the composer is skipping.
                // Example: changed = 6 gives 6 & 3 = 2, a skippable call; changed = 1 gives 1,
                // which must execute. Bit 0 goes in separately as the force flag.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Tracing runs only while a trace is active, and each traceEventStart here is
                    // matched by a traceEventEnd before the branch returns.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-188946721, changed, -1, "com.daldalix.everyproxy.ui.HeaderItem.<anonymous> (AllIPAddressesDialog.kt:146)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
                    }
                    // Reading the composition local b8_2.a through consume makes this text
                    // recompose when that local's value changes.
                    a8_2 typography = (a8_2) composer.consume(b8_2.a);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyle style = typography.h;
                    FontWeight black = FontWeight.Companion.getBlack();
                    Modifier modifier = e0.d1_2.o(Modifier.Companion, 0.0f, Dp.constructor_impl(8), 1);
                    // Only the text, modifier, black weight and typography style are set; the
                    // remaining arguments are zero, null or false, followed by the composer and
                    // three int masks.
                    o7_2.b(this.text, modifier, 0L, 0L, black, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572912, 0, 131004);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // On a skip, the output from the previous composition of this group is kept,
                    // and nothing is emitted or traced.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed2 = (Integer) changedArg;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1699245, changed2, -1, "com.daldalix.everyproxy.ui.DeviceHeader.<anonymous> (ConnectionsDialog.kt:224)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier padded = e0.d1_2.n(companion, Dp.constructor_impl(16), Dp.constructor_impl(8));
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    // The measure policy built from e0.h_2.a and vertical centering is set on the
                    // node below.
                    MeasurePolicy measurePolicy = e0.b2.a(e0.h_2.a, centerVertically, composer2, 48);
                    // The composite key hash is folded from long to int with Long.hashCode and
                    // then stored on the node through setKeyHash.
                    int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    // The composition-local map and the materialized modifier are read before the
                    // node is started, then applied to it through the updater.
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer2, padded);
                    ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                    Function0 constructor = companion2.getConstructor();
                    // Emitting a node needs an applier, and invalidApplier reports a failure when
                    // none is present.
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // startReusableNode must be closed by the endNode below; while inserting, a
                    // new node is built from ComposeUiNode's constructor, otherwise the node from
                    // the earlier composition is reused.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Composer updater = Updater.constructor_impl(composer2);
                    theme.NodeUpdater.setPolicyAndLocals(companion2, updater, measurePolicy, updater, currentCompositionLocalMap);
                    Updater.set_impl_2(updater, materialized, theme.NodeUpdater.setKeyHash(companion2, updater, hashCode, updater));
                    // First child: o3_2.b with the value from y0.a_2.a(), a 16 dp modifier and
                    // field a of q5_2.e, the same color the text uses below.
                    o3_2.b(y0.a_2.a(), null, e0.k2_2.k(companion, Dp.constructor_impl(16)), q5_2.e(composer2).a, composer2, 432, 0);
                    // Second child takes an 8 dp modifier and sits between the first child and the
                    // text.
                    e0.d1_2.c(e0.k2_2.o(companion, Dp.constructor_impl(8)), composer2, 6);
                    TextStyle titleStyle = q5_2.f(composer2).i;
                    FontWeight bold = FontWeight.Companion.getBold();
                    long color = q5_2.e(composer2).a;
                    // Bold text with style q5_2.f(composer2).i and an explicit color; unlike kind
                    // 0, it passes no modifier.
                    o7_2.b(this.text, null, color, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer2, 1572864, 0, 131002);
                    // Closes the node opened by startReusableNode; without it the composer's
                    // groups would be left unbalanced for everything composed afterward.
                    composer2.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int changed3 = (Integer) changedArg;
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1144340888, changed3, -1, "com.daldalix.everyproxy.ui.OutlinedTextFieldDropDown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProxyEditDialog.kt:383)");
                    }
                    // Plain text, with every other argument left at its default.
                    o7_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int changed4 = (Integer) changedArg;
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-777027012, changed4, -1, "com.daldalix.everyproxy.ui.OutlinedTextFieldDropDown.<anonymous>.<anonymous> (ProxyEditDialog.kt:364)");
                    }
                    o7_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int changed5 = (Integer) changedArg;
                if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1730524495, changed5, -1, "com.daldalix.everyproxy.ui.ServerDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ServerDropDown.kt:51)");
                    }
                    o7_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind outside 0 to 4 ends up here and draws the same plain text as kinds 2 to 4.
            default:
                Composer composer6 = (Composer) composerArg;
                int changed6 = (Integer) changedArg;
                if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-121119701, changed6, -1, "com.daldalix.everyproxy.ui.ServerDropdown.<anonymous>.<anonymous> (ServerDropDown.kt:39)");
                    }
                    o7_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
