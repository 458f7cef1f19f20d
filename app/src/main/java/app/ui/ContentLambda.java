/*
 * Emits one of five composable bodies chosen by id, and each sits behind the usual Compose skip
 * check. Ids 0, 2 and 3 render a full-width Card whose content is a remembered
 * DialogContentLambda. Id 1 builds three remembered dialog callbacks for the home drawer sheet.
 * Any other id emits a layout node that hosts a content lambda and then a context menu host. The
 * four param fields hold whatever each branch casts them to, so the constructor that fills them
 * must suit the id. State carries across recompositions only through the composer's remembered
 * slots, which are read in a fixed order.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.compat.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import app.actions.Card;
import app.actions.DialogStateCallback;
import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.BannerLayoutPolicy;
import layout.SizeModifiers;
import textmenu.ContextMenuHost;
import theme.NodeUpdater;

public final class ContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Ids 0 to 3 have their own cases, and every other value falls
     * to the default context-menu branch.
     */
    public final int id;
    /**
     * The params are untyped so that one class can serve every branch. Each branch casts them, so
     * a mismatched constructor call fails with a ClassCastException when the lambda first
     * composes, not when it is built.
     */
    public final Object param1;
    public final Object param2;
    public final Object param3;
    public final Object param4;

    /**
     * Stores the id and the params as given, with no check that their types suit the chosen
     * branch.
     */
    public ContentLambda(int id, Object param1, Object param2, Object param3, Object param4) {
        this.id = id;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // changed carries the caller's parameter-change bits, and only its low bits are tested
        // below.
        int changed = ((Integer) changedObject).intValue();
        // cardId stays 0 and is used only by case 0, as the first argument of DialogContentLambda.
        int cardId = 0;
        switch (this.id) {
            case 0:
                String firstText = (String) this.param1;
                String secondText = (String) this.param2;
                Function0 dismissAction = (Function0) this.param3;
                Context context = (Context) this.param4;
                // The body runs unless the low two bits of changed equal 2, and bit 0 is passed
                // along. Otherwise skipToGroupEnd keeps the output of the last composition.
                // Example: changed 2 gives 2 & 3 = 2, so the composer may skip the body, while
                // changed 0 or 3 runs it.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Trace start and trace end sit behind the same check, so a trace session sees
                    // balanced events.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-325703782, changed, -1, "com.daldalix.everyproxy.ui.ErrorDialog.<anonymous> (ErrorDialog.kt:46)");
                    }
                    // Card gets a full-width modifier and null for its four optional arguments.
                    // Its content is a remembered composable lambda, so Card keeps one lambda
                    // instance across recompositions while the newly built DialogContentLambda
                    // carries the current texts, the dismiss action and the context.
                    Card.render(SizeModifiers.fillWidth(Modifier.Companion, 1.0f), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1456688986, true, new DialogContentLambda(cardId, firstText, secondText, dismissAction, context), composer, 54), composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                DrawerState drawerState = (DrawerState) this.param1;
                MutableState firstState = (MutableState) this.param2;
                MutableState secondState = (MutableState) this.param3;
                MutableState thirdState = (MutableState) this.param4;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1575435162, changed, -1, "com.daldalix.everyproxy.ui.HomeScreen.<anonymous> (HomeScreen.kt:235)");
                    }
                    // The three rememberedValue reads match remembered slots by position, so they
                    // must stay in this order. Each callback is created only on the first
                    // composition, while its slot still holds the Empty marker, and is reused
                    // after that.
                    Object firstRemembered = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (firstRemembered == companion.getEmpty()) {
                        firstRemembered = new DialogStateCallback(firstState, 11);
                        composer.updateRememberedValue(firstRemembered);
                    }
                    Function0 firstAction = (Function0) firstRemembered;
                    Object secondRemembered = composer.rememberedValue();
                    if (secondRemembered == companion.getEmpty()) {
                        secondRemembered = new DialogStateCallback(secondState, 12);
                        composer.updateRememberedValue(secondRemembered);
                    }
                    Function0 secondAction = (Function0) secondRemembered;
                    Object thirdRemembered = composer.rememberedValue();
                    if (thirdRemembered == companion.getEmpty()) {
                        thirdRemembered = new DialogStateCallback(thirdState, 13);
                        composer.updateRememberedValue(thirdRemembered);
                    }
                    HomeScreenKt.HomeScreenDrawerSheet(drawerState, firstAction, secondAction, (Function0) thirdRemembered, composer, 3504);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // Case 2 reads its params in the layout set by the constructor that fixes id 2:
                // the Function1 sits in param2 and the Function0 in param3.
                MutableState ruleState = (MutableState) this.param1;
                Function0 ruleAction = (Function0) this.param3;
                Context ruleContext = (Context) this.param4;
                Function1 ruleCallback = (Function1) this.param2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1046055210, changed, -1, "com.daldalix.everyproxy.ui.AddRoutingRuleDialog.<anonymous> (ProxyEditDialog.kt:907)");
                    }
                    // Same Card shape as case 0, but here the remembered content lambda receives
                    // the rule state, the action, the context and the callback.
                    Card.render(SizeModifiers.fillWidth(Modifier.Companion, 1.0f), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1899275446, true, new DialogContentLambda(ruleState, ruleAction, ruleContext, ruleCallback), composer, 54), composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                MutableState rulesState = (MutableState) this.param1;
                Function0 rulesAction = (Function0) this.param3;
                // Case 3 keeps the ProxyFormState in param2, which matches the constructor that
                // fixes id 3.
                ProxyFormState proxyFormState = (ProxyFormState) this.param2;
                MutableState rulesExtraState = (MutableState) this.param4;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2010511892, changed, -1, "com.daldalix.everyproxy.ui.RoutingRulesDialog.<anonymous> (ProxyEditDialog.kt:690)");
                    }
                    Card.render(SizeModifiers.fillWidth(Modifier.Companion, 1.0f), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(403815968, true, new DialogContentLambda(rulesState, rulesAction, proxyFormState, rulesExtraState), composer, 54), composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any id outside 0 to 3 lands here and applies these casts.
            default:
                Modifier modifier = (Modifier) this.param1;
                MutableState layoutState = (MutableState) this.param2;
                Function2 content = (Function2) this.param3;
                ContextMenuHost menuHost = (ContextMenuHost) this.param4;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(274270255, changed, -1, "androidx.compose.foundation.text.contextmenu.provider.ProvideBasicTextContextMenu.<anonymous> (BasicTextContextMenuProvider.kt:87)");
                    }
                    // The position callback is remembered once, so onGloballyPositioned gets the
                    // same function on every recomposition. It wraps layoutState, and the menu
                    // provider below wraps the same state.
                    Object positionCallback = composer.rememberedValue();
                    if (positionCallback == Composer.Companion.getEmpty()) {
                        positionCallback = new CollectedState(layoutState, 20);
                        composer.updateRememberedValue(positionCallback);
                    }
                    Modifier positionedModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (Function1) positionCallback);
                    MeasurePolicy measurePolicy = BannerLayoutPolicy.boxPolicy(Alignment.Companion.getTopStart(), true);
                    // Long.hashCode folds the 64-bit composite key hash into an int by XOR-ing its
                    // upper and lower 32 bits.
                    int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, positionedModifier);
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
                    // invalidApplier is called when the composer has no applier, before any node
                    // group is opened.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // On first composition createNode builds a new ComposeUiNode from the
                    // constructor, and on recomposition useNode reuses the existing one. The
                    // setters below run in both cases.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, the composition locals, the modifier and the key hash
                    // are set through the node's updater before any child is emitted.
                    Composer nodeComposer = Updater.constructor_impl(composer);
                    NodeUpdater.applyPolicy(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
                    Updater.set_impl_2(nodeComposer, materialized, NodeUpdater.keyHashSetter(nodeCompanion, nodeComposer, keyHash, nodeComposer));
                    // content is invoked with changed 0, so this call gives it no change
                    // information, and it becomes the first child of the node.
                    content.invoke(composer, 0);
                    // Remembered like positionCallback, so the menu host receives one stable
                    // Function0 built on layoutState.
                    Object layoutProvider = composer.rememberedValue();
                    if (layoutProvider == Composer.Companion.getEmpty()) {
                        layoutProvider = new FlowAction(layoutState, 8);
                        composer.updateRememberedValue(layoutProvider);
                    }
                    // The menu host is shown after content and inside the same node, before
                    // endNode closes it.
                    menuHost.show((Function0) layoutProvider, composer, 6);
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes id 2. The arguments come in a different order from the fields: the Function0 is stored
     * in param3 and the Function1 in param2.
     */
    public ContentLambda(MutableState param1, Function0 param3, Context param4, Function1 param2) {
        this.id = 2;
        this.param1 = param1;
        this.param3 = param3;
        this.param4 = param4;
        this.param2 = param2;
    }

    /**
     * Fixes id 3 and stores the ProxyFormState in param2, between the two MutableStates.
     */
    public ContentLambda(MutableState param1, Function0 param3, ProxyFormState param2, MutableState param4) {
        this.id = 3;
        this.param1 = param1;
        this.param3 = param3;
        this.param2 = param2;
        this.param4 = param4;
    }
}
