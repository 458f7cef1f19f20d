/*
 * Builds an upgrade dialog for in-app products and lays out its two content bodies. UpgradeDialog
 * reads the billing client and two repositories from the application object, collects their flows
 * as state, remembers a derived product state, and passes everything to UpgradeDialogContent
 * inside a Dialog. ConnectedContent shows a header, then either a developer message or one or two
 * UpgradeCard entries, then a close row; DisconnectedContent shows a message and a close row. Each
 * function brackets its body in a restart group, folds its changed flags into a dirty mask to
 * decide whether to skip, and registers a restart callback at the end.
 */
@file:JvmName("UpgradeDialogKt")

package app.ui

import app.actions.ClickAction
import app.actions.ConnectedContentRecomposer
import app.actions.ContentUpdater
import app.actions.ProxySaveAction
import app.filters.ProductFilter
import app.billing2.BillingClientLifecycle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import app.compat.ComposablesKt
import app.compat.Lowered
import app.compat.SnapshotStateKt
import app.compat.ComposerKt
import androidx.compose.runtime.State
import app.compat.Updater
import androidx.compose.ui.Alignment
import app.compat.ComposedModifierKt
import androidx.compose.ui.Modifier
import app.compat.Painter
import androidx.compose.ui.node.ComposeUiNode
import app.compat.AndroidCompositionLocals_androidKt
import app.compat.ColorResources_androidKt
import app.compat.PainterResources_androidKt
import app.compat.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.compat.TextUnitKt
import app.compat.AndroidDialog_androidKt
import com.daldalix.everyproxy.EveryProxyApplication as AppRoot
import com.daldalix.everyproxy.MainActivity
import com.daldalix.everyproxy.R
import kotlin.ranges.coerceAtMost

/**
 * onClose is the only tracked parameter; its slot in changed is 2 when unchanged and 4 when
 * changed. Bit 0 requests a forced run. The dismiss callback and the dialog content are both built
 * from onClose.
 */
fun UpgradeDialog(onClose: () -> Unit, composer: Composer, changed: Int) {
    // The key must stay unique to this function, and every path, including the skip path, must
    // reach endRestartGroup below so the group stays balanced.
    val resolvedComposer = composer.startRestartGroup(-552275447)
    var dirty = changed
    // The instance is compared only when the caller left onClose's bits at zero. For example, a
    // new lambda object gives dirty = changed or 4, and the same object gives changed or 2.
    if ((changed and 6) == 0) {
        dirty = dirty or if (resolvedComposer.changedInstance(onClose)) 4 else 2
    }
    // (dirty and 3) != 2 is false only for dirty = 2, meaning onClose is known unchanged and no
    // forced run is requested. In that case skipToGroupEnd keeps the previously emitted dialog.
    // Values 3 or 4 run the body.
    if (resolvedComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-552275447, dirty, -1, "com.example.app.ui.UpgradeDialog (UpgradeDialog.kt:49)")
        }
        val context = resolvedComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext())
        // The cast throws ClassCastException if the consumed value is not a MainActivity, so this
        // dialog can only be composed under that activity.
        val currentActivity = resolvedComposer.consume(e.h_2.a) as MainActivity

        // Billing client and repositories live on the application object
        val app = context.applicationContext as AppRoot
        val billingClientLifecycle = app.billingClientLifecycle

        // LocalContext is consumed again for each repository. Both lookups reach the same
        // applicationContext, cast to the application class, that supplied the billing client
        // above.
        val subscriptionRepository = (resolvedComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).applicationContext as AppRoot).subscriptionRepository
        val inAppPurchaseRepository = (resolvedComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).applicationContext as AppRoot).inAppPurchaseRepository

        // Collect the product list and the purchase states
        val productStateList = SnapshotStateKt.collectAsState(billingClientLifecycle.products, null, resolvedComposer, 0, 1)
        val lifetimePurchaseState = SnapshotStateKt.collectAsState(inAppPurchaseRepository.lifetimePurchase, null, resolvedComposer, 0, 1)
        val subscriptionsAvailableState = SnapshotStateKt.collectAsState(inAppPurchaseRepository.subscriptionsAvailable, null, resolvedComposer, 0, 1)
        val yearlySubscriptionState = SnapshotStateKt.collectAsState(subscriptionRepository.yearlySubscription, null, resolvedComposer, 0, 1)

        // Derived purchase flags
        val hasLifetimePurchase = (lifetimePurchaseState.getValue() as Boolean) || (yearlySubscriptionState.getValue() as Boolean)
        // hasLifetimePurchase above is true when either the lifetime-purchase flag or the
        // yearly-subscription flag is true. subscriptionsAvailable is passed on unchanged.
        val subscriptionsAvailable = subscriptionsAvailableState.getValue() as Boolean

        // Remember the filtered product list
        val developerProductList = resolvedComposer.changed(productStateList.getValue() as List<*>) or resolvedComposer.changed(subscriptionsAvailable)
        // The derived state is kept across passes. It is rebuilt only when changed() reports a
        // different product list or subscriptionsAvailable value, or on first composition, when
        // the slot still holds the Empty marker.
        var productFilterState = resolvedComposer.rememberedValue()
        if (developerProductList || productFilterState == Composer.Companion_2.getEmpty()) {
            // derivedStateOf re-evaluates when snapshot states read inside its calculation change.
            // ProductFilter receives the product-list State itself, not its current value.
            productFilterState = androidx.compose.runtime.derivedStateOf(ProductFilter(productStateList, 2))
            resolvedComposer.updateRememberedValue(productFilterState)
        }

        // Create the dialog dismiss action
        val dialogClickOrVisiblePressed = (dirty and 14) == 4
        var onDismissAction = resolvedComposer.rememberedValue()
        if (dialogClickOrVisiblePressed || onDismissAction == Composer.Companion_2.getEmpty()) {
            // Building the ClickAction only here lets the Dialog's dismiss callback keep its
            // identity while onClose is unchanged.
            onDismissAction = ClickAction(20, onClose)
            resolvedComposer.updateRememberedValue(onDismissAction)
        }

        // Show the dialog with the remembered content lambda
        val internalDialogUiLambda = Lowered.rememberComposableLambda(
            765268114,
            true,
            UpgradeDialogContent(onClose, currentActivity, billingClientLifecycle, hasLifetimePurchase, subscriptionsAvailable, productFilterState as State<*>, productStateList),
            resolvedComposer, 54
        )
        // The content lambda above is remembered under key 765268114. In this call, 384 sets both
        // bits of the content argument's slot (128 and 256), and the default mask 2 marks the
        // second argument, passed as null, as defaulted.
        AndroidDialog_androidKt.Dialog(onDismissAction as () -> Unit, null, internalDialogUiLambda, resolvedComposer, 384, 2)

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        resolvedComposer.skipToGroupEnd()
    }

    // endRestartGroup can return null when there is no scope to restart. Otherwise the callback
    // receives the caller's original changed value, not dirty, so a restart recomputes the
    // comparisons.
    val scope = resolvedComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ContentUpdater(changed, 4, onClose))
    }
}

/**
 * Six tracked parameters each take a three-bit slot in changed: onClose uses 2/4, activity 16/32,
 * billingClientLifecycle 128/256, products 1024/2048, hasLifetimePurchase 8192/16384 and
 * subscriptionsAvailable 65536/131072.
 */
fun ConnectedContent(
    onClose: () -> Unit,
    activity: MainActivity,
    billingClientLifecycle: BillingClientLifecycle,
    products: List<m4.g>,
    hasLifetimePurchase: Boolean,
    subscriptionsAvailable: Boolean,
    composer: Composer,
    changed: Int
) {
    val restartableComposer = composer.startRestartGroup(1332154231)
    var dirty = changed
    // Each block compares its argument only when the caller left that slot empty. The changed bit
    // is always twice the unchanged bit; products, for example, gets 2048 if changed and 1024 if
    // not.
    if ((changed and 6) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(onClose)) 4 else 2
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(activity)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(billingClientLifecycle)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(products)) 2048 else 1024
    }
    if ((changed and 24576) == 0) {
        // The two Booleans are compared with changed(), by value; the object parameters above use
        // changedInstance, by identity.
        dirty = dirty or if (restartableComposer.changed(hasLifetimePurchase)) 16384 else 8192
    }
    if ((196608 and changed) == 0) {
        dirty = dirty or if (restartableComposer.changed(subscriptionsAvailable)) 131072 else 65536
    }

    // 74899 keeps bit 0 plus every slot's unchanged bit (2+16+128+1024+8192+65536 = 74898). The
    // body is skipped only when all six arguments are known unchanged and no forced run is
    // requested.
    if (restartableComposer.shouldExecute((74899 and dirty) != 74898, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1332154231, dirty, -1, "com.example.app.ui.ConnectedContent (UpgradeDialog.kt:168)")
        }

        // Every child modifier starts from the empty Modifier, so nothing from the caller is
        // applied to these elements.
        val baseModifier = Modifier.Companion

        // Header icon
        val drawable = PainterResources_androidKt.painterResource(R.drawable.baseline_keyboard_double_arrow_up_24, restartableComposer, 0)
        a1.o3_2.a(
            drawable,
            "",
            baseModifier.padding(start = Dp(8.0f), top = Dp(24.0f), end = Dp(8.0f)).fillMaxWidth(),
            0L,
            restartableComposer,
            Painter.`$stable` or 0x1b0,
            8
        )

        // subscriptionsAvailable takes precedence. When it is true, only the developer title and
        // text appear, no UpgradeCard is emitted, and hasLifetimePurchase has no effect on the
        // layout.
        if (subscriptionsAvailable) {
            // Each branch uses its own replace group with a distinct key, so switching branches
            // replaces the slots rather than reusing them for different content.
            restartableComposer.startReplaceGroup(709387936)
            // Developer title and text
            val developerTitle = StringResources_androidKt.stringResource(R.string.upgrade_dialog_developer_title, restartableComposer, 0)
            a1.o7_2.b(
                developerTitle,
                baseModifier.padding(start = Dp(8.0f), top = Dp(24.0f), end = Dp(8.0f)).fillMaxWidth(),
                0L,
                TextUnitKt.getSp(22),
                FontWeight.Companion.getBold(),
                null,
                0L,
                TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                0L,
                0,
                false,
                0,
                0,
                null,
                restartableComposer,
                1597488,
                0,
                261036
            )
            val developerText = StringResources_androidKt.stringResource(R.string.upgrade_dialog_developer_text, restartableComposer, 0)
            a1.o7_2.b(
                developerText,
                baseModifier.padding(start = Dp(8.0f), top = Dp(16.0f), end = Dp(8.0f)).fillMaxWidth(),
                0L,
                0L,
                null,
                null,
                0L,
                TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                0L,
                0,
                false,
                0,
                0,
                null,
                restartableComposer,
                48,
                0,
                261116
            )
            restartableComposer.endReplaceGroup()
        } else {
            restartableComposer.startReplaceGroup(710037262)
            // Full upgrade mode title
            val upgradeTitle = StringResources_androidKt.stringResource(R.string.upgrade_dialog_title, restartableComposer, 0)
            a1.o7_2.b(
                upgradeTitle,
                baseModifier.padding(start = Dp(8.0f), top = Dp(24.0f), end = Dp(8.0f), bottom = Dp(8.0f)).fillMaxWidth(),
                0L,
                TextUnitKt.getSp(22),
                FontWeight.Companion.getBold(),
                null,
                0L,
                TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                0L,
                0,
                false,
                0,
                0,
                null,
                restartableComposer,
                1597440,
                0,
                261036
            )

            // True emits one card for developer_upgrade. False emits cards for ad_free_lifetime
            // and developer_lifetime, in that order. Any id missing from products produces no
            // card, because UpgradeCard exits early.
            if (hasLifetimePurchase) {
                restartableComposer.startReplaceGroup(710385330)
                // Only the developer upgrade is offered
                UpgradeCard(
                    baseModifier.padding(start = Dp(8.0f), top = Dp(16.0f), end = Dp(8.0f)),
                    "developer_upgrade",
                    products,
                    billingClientLifecycle,
                    activity,
                    onClose,
                    restartableComposer,
                    ((dirty shl 9) and 57344) or ((dirty shr 3) and 896) or 54 or ((dirty shl 3) and 7168) or (458752 and (dirty shl 15))
                )
                restartableComposer.endReplaceGroup()
            } else {
                restartableComposer.startReplaceGroup(710787617)
                // Both lifetime products are offered
                UpgradeCard(
                    baseModifier.padding(start = Dp(8.0f), top = Dp(16.0f), end = Dp(8.0f)),
                    "ad_free_lifetime",
                    products,
                    billingClientLifecycle,
                    activity,
                    onClose,
                    restartableComposer,
                    54 or ((dirty shr 3) and 896) or ((dirty shl 3) and 7168) or ((dirty shl 9) and 57344) or (458752 and (dirty shl 15))
                )

                // Every UpgradeCard call passes the same value, which re-packs this function's
                // dirty slots into UpgradeCard's parameter order. 54 sets both bits of the
                // modifier and productId slots, so they are not compared. shr 3 and 896 moves
                // products from 1024/2048 to 128/256. shl 3 and 7168 moves billingClientLifecycle
                // from 128/256 to 1024/2048. shl 9 and 57344 moves activity from 16/32 to
                // 8192/16384. shl 15 and 458752 moves onClose from 2/4 to 65536/131072.
                UpgradeCard(
                    baseModifier.padding(start = Dp(8.0f), top = Dp(16.0f), end = Dp(8.0f)),
                    "developer_lifetime",
                    products,
                    billingClientLifecycle,
                    activity,
                    onClose,
                    restartableComposer,
                    54 or ((dirty shr 3) and 896) or ((dirty shl 3) and 7168) or ((dirty shl 9) and 57344) or (458752 and (dirty shl 15))
                )
                restartableComposer.endReplaceGroup()
            }
            // Closes group 710037262. The inner group, 710385330 or 710787617, was already closed
            // inside the if or else, so both ends are needed to keep the slot table balanced.
            restartableComposer.endReplaceGroup()
        }

        // Close button row
        val bottomRowModifier = baseModifier.padding(start = Dp(8.0f), top = Dp(8.0f), end = Dp(8.0f)).fillMaxWidth()
        // The values gathered from here to the updater calls feed the layout node created below.
        // endNode near the end closes that node, so the spacer and close button emitted in between
        // become its children.
        val rowMeasurePolicy = e0.b2.a(Arrangement.Start, Alignment.Companion_2.getTop(), restartableComposer, 0)
        // Long.hashCode folds the 64-bit composite key hash into an Int by XORing its high and low
        // 32 bits.
        val compositeKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartableComposer, 0))
        val currentCompositionLocalMap = restartableComposer.getCurrentCompositionLocalMap()
        val modifierNode = ComposedModifierKt.materializeModifier(restartableComposer, bottomRowModifier)
        val nodeCompanion = ComposeUiNode.Companion_2
        val nodeWidget = nodeCompanion.getConstructor()

        // Emitting a node requires an applier; with none, invalidApplier is called before any node
        // work.
        if (restartableComposer.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        restartableComposer.startReusableNode()
        // A node is created only while the composer is inserting new content. On later passes,
        // useNode reuses the node already in the slot table.
        if (restartableComposer.getInserting()) {
            restartableComposer.createNode(nodeWidget)
        } else {
            restartableComposer.useNode()
        }

        val nodeUpdater = Updater.constructor_impl(restartableComposer)
        y.j1.f(nodeCompanion, nodeUpdater, rowMeasurePolicy, nodeUpdater, currentCompositionLocalMap)
        Updater.set_impl_2(nodeUpdater, modifierNode, y.j1.c(nodeCompanion, nodeUpdater, compositeKeyHash, nodeUpdater))

        // Weighted spacer pushes the button to the end of the row
        if (!(1.0f > 0.0)) {
            f0.a_2.a("invalid weight; must be greater than zero")
        }
        e0.d1_2.c(baseModifier.then(e0.j1(1.0f.coerceAtMost(Float.MAX_VALUE), true)), restartableComposer, 0)

        // Remember the close action
        val requiresUpdateFrame = (dirty and 14) == 4
        var onCloseAction = restartableComposer.rememberedValue()
        // Same rebuild rule as the dismiss action in UpgradeDialog: only a changed onClose (dirty
        // and 14 equal to 4) replaces the remembered ClickAction, which is built here with 22.
        if (requiresUpdateFrame || onCloseAction == Composer.Companion_2.getEmpty()) {
            onCloseAction = ClickAction(22, onClose)
            restartableComposer.updateRememberedValue(onCloseAction)
        }

        a1.t_2.b(
            onCloseAction as () -> Unit,
            null,
            false,
            null,
            null,
            null,
            UpgradeDialogComposables.connectedButtonContent,
            restartableComposer,
            805306368,
            510
        )

        // Pairs with startReusableNode above. Removing either call would leave the node open and
        // misplace every later child.
        restartableComposer.endNode()

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        restartableComposer.skipToGroupEnd()
    }

    // The callback carries all six arguments and the caller's changed value, so the runtime can
    // rerun only this function when state it read changes.
    val composeUpdateScope = restartableComposer.endRestartGroup()
    if (composeUpdateScope != null) {
        composeUpdateScope.updateScope(
            ConnectedContentRecomposer(
                onClose,
                activity,
                billingClientLifecycle,
                products,
                hasLifetimePurchase,
                subscriptionsAvailable,
                changed
            )
        )
    }
}

/**
 * Shows at most one card: the first entry of products that matches productId. The click callback
 * is built from that product, billingClientLifecycle, activity and onClose. The card content
 * receives the product and the value returned by its a().
 */
fun UpgradeCard(
    modifier: Modifier,
    productId: String,
    products: List<m4.g>,
    billingClientLifecycle: BillingClientLifecycle,
    activity: MainActivity,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val restartableComposer = composer.startRestartGroup(1318839025)
    var dirty = changed
    // modifier and productId are compared by equality with changed(); the four remaining
    // parameters are compared by identity with changedInstance.
    if ((changed and 6) == 0) {
        dirty = dirty or if (restartableComposer.changed(modifier)) 4 else 2
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (restartableComposer.changed(productId)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(products)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(billingClientLifecycle)) 2048 else 1024
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(activity)) 16384 else 8192
    }
    if ((196608 and changed) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(onClose)) 131072 else 65536
    }

    // Same skip test as ConnectedContent: with all six slots unchanged, dirty and 74899 equals
    // 74898 and the card is not recomposed.
    if (restartableComposer.shouldExecute((74899 and dirty) != 74898, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1318839025, dirty, -1, "com.example.app.ui.UpgradeCard (UpgradeDialog.kt:265)")
        }

        // Find the product with the given id; nothing is shown when it is missing
        val targetProduct = products.firstOrNull { it.c == productId }
        // firstOrNull returns the earliest match, so a duplicated id resolves to the first entry.
        // An empty list or an unknown id takes this early exit.
        if (targetProduct == null) {
            // The early exit must still end the trace and close the restart group opened above
            // before returning, or the group would stay open. The callback registered here is
            // built with 1 as its last argument; the normal path uses 0.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            val scope = restartableComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ListRecomposeCallback(modifier, productId, products, billingClientLifecycle, activity, onClose, changed, 1) as (Composer, Int) -> Unit)
            }
            return
        }

        // Offer details shown on the card
        val priceString = targetProduct.a()

        // Card click callback handling
        val productLambdaChanged = restartableComposer.changedInstance(targetProduct) or
                restartableComposer.changedInstance(billingClientLifecycle) or
                restartableComposer.changedInstance(activity) or
                ((dirty and 458752) == 131072)
        // The click action is rebuilt when the matched product, billingClientLifecycle or activity
        // instance differs, or when onClose's slot reads changed. 458752 masks onClose's three
        // bits, and 131072 is its changed value. Otherwise the remembered ProxySaveAction is
        // reused.
        var onClickAction = restartableComposer.rememberedValue()
        if (productLambdaChanged || onClickAction == Composer.Companion_2.getEmpty()) {
            onClickAction = ProxySaveAction(4, targetProduct, billingClientLifecycle, activity, onClose)
            restartableComposer.updateRememberedValue(onClickAction)
        }

        // Bordered card showing the product offer
        a1.c0_2.d(
            onClickAction as () -> Unit,
            modifier.fillMaxWidth(),
            false,
            null,
            null,
            null,
            BorderStroke(Dp(1.0f), ColorResources_androidKt.colorResource(R.color.subtle_blue_green, restartableComposer, 0)),
            Lowered.rememberComposableLambda(1582356264, true, UiLambda(4, priceString, targetProduct), restartableComposer, 54),
            restartableComposer,
            100663296
        )

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        restartableComposer.skipToGroupEnd()
    }

    // On the normal path the callback keeps all six arguments and the caller's changed value, so a
    // restart runs the product lookup again against the same list.
    val composeUpdateScope = restartableComposer.endRestartGroup()
    if (composeUpdateScope != null) {
        composeUpdateScope.updateScope(
            ListRecomposeCallback(
                modifier, productId, products, billingClientLifecycle, activity, onClose, changed, 0
            ) as (Composer, Int) -> Unit
        )
    }
}

/**
 * onClose is the only tracked parameter, so skipping follows the same dirty and 3 test as
 * UpgradeDialog. The function shows an icon, a title, a paragraph and a close row, and onClose
 * reaches the screen only through the remembered close action.
 */
fun DisconnectedContent(onClose: () -> Unit, composer: Composer, changed: Int) {
    val restartableComposer = composer.startRestartGroup(-1068046321)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or if (restartableComposer.changedInstance(onClose)) 4 else 2
    }

    // With dirty = 2, meaning onClose is unchanged and no forced run is requested, the whole body
    // is skipped and the previous content is kept.
    if (restartableComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1068046321, dirty, -1, "com.example.app.ui.DisconnectedContent (UpgradeDialog.kt:115)")
        }

        val baseModifier = Modifier.Companion

        // Disconnected icon tinted red
        val drawable = PainterResources_androidKt.painterResource(R.drawable.baseline_sync_problem_24, restartableComposer, 0)
        val colorSubtleRed = ColorResources_androidKt.colorResource(R.color.subtle_red, restartableComposer, 0)
        a1.o3_2.a(
            drawable,
            null,
            baseModifier.padding(top = Dp(24.0f)).fillMaxWidth(),
            colorSubtleRed,
            restartableComposer,
            Painter.`$stable` or 0x1b0,
            0
        )

        // Title
        val titleText = StringResources_androidKt.stringResource(R.string.upgrade_dialog_disconnected_title, restartableComposer, 0)
        a1.o7_2.b(
            titleText,
            baseModifier.padding(top = Dp(24.0f)).fillMaxWidth(),
            0L,
            TextUnitKt.getSp(22),
            FontWeight.Companion.getBold(),
            null,
            0L,
            TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
            0L,
            0,
            false,
            0,
            0,
            null,
            restartableComposer,
            1597488,
            0,
            261036
        )

        // Paragraph details text
        val messageText = StringResources_androidKt.stringResource(R.string.upgrade_dialog_disconnected_text, restartableComposer, 0)
        a1.o7_2.b(
            messageText,
            baseModifier.padding(start = Dp(16.0f), top = Dp(16.0f), end = Dp(16.0f)).fillMaxWidth(),
            0L,
            0L,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            restartableComposer,
            48,
            0,
            262140
        )

        // Row layout wrapper for the button row
        val rowModifier = baseModifier.padding(start = Dp(8.0f), top = Dp(8.0f), end = Dp(8.0f)).fillMaxWidth()
        // Same node construction as the close row in ConnectedContent. The node opened below is
        // closed by endNode after the button.
        val policy = e0.b2.a(Arrangement.Start, Alignment.Companion_2.getTop(), restartableComposer, 0)
        val compositeHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartableComposer, 0))
        val localMap = restartableComposer.getCurrentCompositionLocalMap()
        val materialChain = ComposedModifierKt.materializeModifier(restartableComposer, rowModifier)
        val nodeCompanion = ComposeUiNode.Companion_2
        val constructor = nodeCompanion.getConstructor()

        if (restartableComposer.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        restartableComposer.startReusableNode()
        if (restartableComposer.getInserting()) {
            restartableComposer.createNode(constructor)
        } else {
            restartableComposer.useNode()
        }

        val updater = Updater.constructor_impl(restartableComposer)
        y.j1.f(nodeCompanion, updater, policy, updater, localMap)
        Updater.set_impl_2(updater, materialChain, y.j1.c(nodeCompanion, updater, compositeHash, updater))

        // Weighted spacer pushes the button to the end of the row
        if (!(1.0f > 0.0)) {
            f0.a_2.a("invalid weight; must be greater than zero")
        }
        e0.d1_2.c(baseModifier.then(e0.j1(1.0f.coerceAtMost(Float.MAX_VALUE), true)), restartableComposer, 0)

        // Remember the close action
        val requiresUpdate = (dirty and 14) == 4
        // This close action is built with 21 and follows the same rule as the other two: it is
        // rebuilt only when onClose's slot reads changed, or on first composition.
        var onCloseAction = restartableComposer.rememberedValue()
        if (requiresUpdate || onCloseAction == Composer.Companion_2.getEmpty()) {
            onCloseAction = ClickAction(21, onClose)
            restartableComposer.updateRememberedValue(onCloseAction)
        }

        // Close button
        a1.t_2.b(
            onCloseAction as () -> Unit,
            null,
            false,
            null,
            null,
            null,
            UpgradeDialogComposables.disconnectedButtonContent,
            restartableComposer,
            805306368,
            510
        )

        restartableComposer.endNode()

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        restartableComposer.skipToGroupEnd()
    }

    // ContentUpdater is also used by UpgradeDialog, which passes 4 where this call passes 5,
    // together with the original changed value and onClose.
    val composeUpdateScope = restartableComposer.endRestartGroup()
    if (composeUpdateScope != null) {
        composeUpdateScope.updateScope(ContentUpdater(changed, 5, onClose))
    }
}
