/*
 * Supplies the bodies of several Compose content lambdas through one Function3 class whose kind
 * field picks the branch in invoke. Each branch casts the four captured values, first to fourth,
 * back to the types it expects. Kinds 0, 1 and 3 lay out a column of title, content and a bottom
 * row of actions; kinds 2 and 4 emit one entry per string, each with a remembered select action;
 * kind 5 hands off to buildSessionCard; any other kind builds a cursor-drawing Modifier. Every
 * branch takes the Composer from p2 and the Int change flags from p3, and closes every node and
 * group it opens before returning.
 */
package app.ui

import app.state.s2
import app.state.v2_2
import app.actions.a8_2
import app.actions.b8_2
import app.actions.k5_2
import app.actions.m2_2
import app.actions.o3_2
import app.actions.o7_2
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import app.compat.Lowered.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import app.compat.Lowered.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import app.compat.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import app.compat.Lowered.painterResource
import app.compat.Lowered.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.daldalix.everyproxy.R
import app.actions.ErrorTextContent
import app.actions.PairAction
import app.actions.QuadAction
import app.actions.WrappedAction
import app.platform.ContextAction
import app.session.ProxySession
import app.state.TripleAction

/**
 * kind selects the branch in invoke, and first to fourth hold that branch's captured values in a
 * fixed order per kind. A constructor that stores them in a different order must stay in step with
 * the casts in its branch, or the casts fail at runtime. Only kinds 1, 3 and 5 have secondary
 * constructors, so kinds 0, 2, 4 and the cursor kind come straight from this primary constructor.
 */
class DialogContentLambda(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 5 stores timestamp in first and session in second, which matches the reads in
     * buildSessionCard.
     */
    constructor(session: ProxySession, timestamp: String, expanded: MutableState<Boolean>, exportLauncher: ManagedActivityResultLauncher<String, Uri?>) : this(5, timestamp, session, expanded, exportLauncher)

    /**
     * Kind 3 stores form in first, onAdd in second, onClose in third and context in fourth, which
     * is the order the kind 3 branch casts them back.
     */
    constructor(form: MutableState<RoutingRuleFormState>, onClose: Function0<*>, context: Context, onAdd: Function1<*, *>) : this(3, form, onAdd, onClose, context)

    /**
     * Kind 1 stores routingRules, formState, onCancel and showAddDialog as first to fourth, so
     * second holds formState and third holds onCancel, matching the kind 1 casts.
     */
    constructor(routingRules: MutableState<*>, onCancel: Function0<*>, formState: ProxyFormState, showAddDialog: MutableState<*>) : this(1, routingRules, formState, onCancel, showAddDialog)

    /**
     * p2 is always the Composer and p3 the Int change flags. p1 is read only by the cursor branch,
     * as the Modifier to extend. Every branch returns Unit except the cursor branch, which returns
     * the Modifier it built.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind outside 0 to 5, for example 6, falls through to the else branch and is treated
        // as the cursor modifier.
        when (kind) {
            0 -> {
                // Kind 0 reads the title, the message, the close callback and the Context from
                // first to fourth.
                val errorTitle = first as String
                val errorMessage = second as String
                val onClose = third as Function0<*>
                val context = fourth as Context
                val composer = p2 as Composer
                val changed = p3 as Int
                // This is the Compose skip check. With changed = 16, changed and 0x11 is 16, so
                // the first argument is false and the composer may skip the body and keep its
                // earlier output through skipToGroupEnd. With changed = 17 the result is 17, so
                // the body runs. The low bit is passed on as the second argument.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        // This key and label mark the group in traces. The matching traceEventEnd
                        // runs only after both the row and the column are closed.
                        traceEventStart(-1456688986, changed, -1,
                                "app.ui.ErrorDialog.<anonymous>.<anonymous> (ErrorDialog.kt:49)")
                    }
                    val modifier: Modifier = Modifier
                    // The column modifier adds verticalScroll, using the value y.p_2.g returns for
                    // this composer, so a long message can scroll instead of being cut off.
                    val columnModifier = modifier.verticalScroll(y.p_2.g(composer))
                    val verticalArrangement = Arrangement.Top
                    val alignment = Alignment.Companion
                    // The column policy is built from Top arrangement and Start alignment and is
                    // set on the node further down through y.j1.e.
                    val columnPolicy = e0.s_2.a(verticalArrangement, alignment.Start, composer, 0)
                    // compositeKeyHashCode is a Long, so hashCode folds it to the Int that is set
                    // on the node together with the policy.
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val columnConstructor = nodeCompanion.Constructor
                    // invalidApplier from the Compose runtime throws when no applier is attached,
                    // so nodes are never created without one.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // This opens the column node. Its matching endNode is the second of the two at
                    // the end, so everything emitted before that call becomes a child of the
                    // column.
                    composer.startReusableNode()
                    // On first composition a new node is created from the constructor. On later
                    // passes the existing node is reused, and the updater only rewrites values
                    // that changed.
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    y.j1.e(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocalMap)
                    // The updater receives the policy, the local map and the key hash through
                    // y.j1.e and y.j1.c, and the materialized modifier is set last.
                    columnUpdater.set(columnMaterialized, y.j1.c(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater))
                    // The error drawable is drawn full width, 24 dp below the column top, with an
                    // empty content description.
                    val painter = painterResource(R.drawable.baseline_error_24, composer, 0)
                    val topPadding = 24f
                    o3_2.a(painter, "",
                            modifier.padding(top = Dp(topPadding)).fillMaxWidth(), 0L,
                            composer, 0x1b0, 8)
                    val textAlign = TextAlign.Companion
                    val titleAlign = textAlign.Center
                    val titleSize = 22.sp
                    val bold = FontWeight.Bold
                    val sidePadding = 8f
                    // The title is centered, 22 sp and bold, inset 8 dp at each side and placed 24
                    // dp below the icon.
                    o7_2.b(errorTitle,
                            modifier.padding(start = Dp(sidePadding), top = Dp(topPadding), end = Dp(sidePadding)).fillMaxWidth(),
                            0L, titleSize, bold, null, 0L,
                            titleAlign, 0L, 0, false, 0, 0, null, composer, 1597488, 0,
                            261036)
                    val messageAlign = textAlign.Center
                    // The message is centered with 16 dp above it. It passes no size or weight, so
                    // whatever defaults o7_2.b uses apply.
                    o7_2.b(errorMessage,
                            modifier.padding(start = Dp(sidePadding), top = Dp(16f), end = Dp(sidePadding)).fillMaxWidth(),
                            0L, 0L, null, null, 0L,
                            messageAlign, 0L, 0, false, 6, 0, null, composer, 48, 24576,
                            244732)
                    // The action row is inset 8 dp on the left, top and right and fills the width.
                    // Its children are the three action calls that follow.
                    val rowModifier = modifier.padding(start = Dp(sidePadding),
                            top = Dp(sidePadding), end = Dp(sidePadding)).fillMaxWidth()
                    val rowPolicy = e0.b2.a(Arrangement.Start, alignment.Top, composer, 0)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val rowConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater<ComposeUiNode>(composer)
                    y.j1.f(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocalMap)
                    rowUpdater.set(rowMaterialized, y.j1.c(nodeCompanion, rowUpdater, rowKeyHash, rowUpdater))
                    // dismissAction is rebuilt only when onClose changes or when nothing is stored
                    // yet (Composer.Empty). Otherwise the same WrappedAction instance is reused on
                    // each recomposition.
                    val dismissChanged = composer.changed(onClose)
                    var dismissAction = composer.rememberedValue()
                    if (dismissChanged || dismissAction === Composer.Empty) {
                        dismissAction = WrappedAction(10, onClose)
                        composer.updateRememberedValue(dismissAction)
                    }
                    // The first action in the row runs the remembered WrappedAction, which
                    // captures onClose, and shows the content from ErrorDialogComposables.
                    a1.t_2.b(dismissAction as Function0<*>, null, false, null, null, null,
                            ErrorDialogComposables.dismissButtonContent, composer, 805306368, 510)
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // e0.j1 receives 1.0f and true. coerceAtMost only lowers values above
                    // Float.MAX_VALUE, so the weight stays 1.0f.
                    e0.d1_2.c(modifier.then(e0.j1(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
                            composer, 0)
                    // Using or instead of || evaluates both changed calls on every pass, so the
                    // composer records both keys each time; short-circuiting would skip recording
                    // errorMessage whenever context had changed.
                    val messageChanged = composer.changedInstance(context) or composer.changed(errorMessage)
                    var messageAction = composer.rememberedValue()
                    if (messageChanged || messageAction === Composer.Empty) {
                        // PairAction with tag 9 captures context and errorMessage, and these two
                        // values are also its rebuild keys.
                        messageAction = PairAction(9, context, errorMessage)
                        composer.updateRememberedValue(messageAction)
                    }
                    a1.t_2.b(messageAction as Function0<*>, null, false, null, null, null,
                            ErrorDialogComposables.messageButtonContent, composer, 805306368, 510)
                    // This action is keyed only by the Context instance, so a new message alone
                    // does not rebuild it.
                    val contextChanged = composer.changedInstance(context)
                    var contextAction = composer.rememberedValue()
                    if (contextChanged || contextAction === Composer.Empty) {
                        contextAction = ContextAction(context, 8)
                        composer.updateRememberedValue(contextAction)
                    }
                    a1.t_2.b(contextAction as Function0<*>, null, false, null, null, null,
                            ErrorDialogComposables.contextButtonContent, composer, 805306368, 510)
                    // The first endNode closes the row and the second closes the column. Swapping
                    // their order or dropping one would leave the node tree unbalanced.
                    composer.endNode()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Kind 1 casts in constructor order: routingRules from first, formState from
                // second, onCancel from third and showAddDialog from fourth.
                val routingRules = first as MutableState<*>
                val onCancel = third as Function0<*>
                val formState = second as ProxyFormState
                val showAddDialog = fourth as MutableState<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(403815968, changed, -1,
                                "app.ui.RoutingRulesDialog.<anonymous>.<anonymous> (ProxyEditDialog.kt:693)")
                    }
                    val modifier: Modifier = Modifier
                    val smallPadding = 8f
                    val horizontalPadding = Dp(smallPadding)
                    val largePadding = 16f
                    // The column gets 8 dp horizontal and 16 dp vertical padding.
                    val columnModifier = modifier.padding(horizontalPadding, Dp(largePadding))
                    val verticalArrangement = Arrangement.Top
                    val alignment = Alignment.Companion
                    val columnPolicy = e0.s_2.a(verticalArrangement, alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val columnConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    y.j1.e(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocalMap)
                    columnUpdater.set(columnMaterialized, y.j1.c(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater))
                    val titleModifier = modifier.fillMaxWidth()
                    // The title comes from the routing rules string resource and is centered, 22
                    // sp and bold.
                    val title = stringResource(R.string.proxy_dialog_routing_rules, composer, 0)
                    val titleAlign = TextAlign.Center
                    o7_2.b(title, titleModifier, 0L, 22.sp, FontWeight.Bold, null, 0L,
                            titleAlign, 0L, 0, false, 0, 0, null, composer, 1597488, 0,
                            261036)
                    // This call, given a 16 dp height modifier, sits between the title and the
                    // list.
                    e0.d1_2.c(modifier.height(Dp(largePadding)), composer, 6)
                    // The list fills the width and is capped at 400 dp of height, so a long rule
                    // list stays within that cap.
                    val listModifier = modifier.fillMaxWidth().heightIn(max = Dp(400f))
                    // This is remembered once with no key, so the list content stays bound to the
                    // first routingRules state, even if a different instance is passed
                    // later.
                    var listContent = composer.rememberedValue()
                    val composerCompanion = Composer.Companion
                    if (listContent === composerCompanion.Empty) {
                        listContent = StateBoundLambda(routingRules, 12)
                        composer.updateRememberedValue(listContent)
                    }
                    // The remembered listContent is passed as the Function1 argument together with
                    // the capped list modifier.
                    g0.c_2.a(805306374, 510, null, composer, null, listModifier, null, null, null,
                            listContent as Function1<*, *>, null, false)
                    // The bottom row fills the width with 8 dp padding on the left, top and right.
                    val rowModifier = modifier.fillMaxWidth().padding(start = Dp(smallPadding),
                            top = Dp(smallPadding), end = Dp(smallPadding))
                    val rowPolicy = e0.b2.a(Arrangement.Start, alignment.Top, composer, 0)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val rowConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater<ComposeUiNode>(composer)
                    y.j1.f(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocalMap)
                    rowUpdater.set(rowMaterialized, y.j1.c(nodeCompanion, rowUpdater, rowKeyHash, rowUpdater))
                    // The close button calls onCancel directly, without a remembered wrapper.
                    a1.t_2.b(onCancel, null, false, null, null, null,
                            ProxyEditDialogComposables.rulesCloseButtonContent, composer, 805306368, 510)
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // As in the error dialog, the weight passed to e0.j1 stays 1.0f after
                    // coerceAtMost.
                    e0.d1_2.c(modifier.then(e0.j1(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
                            composer, 0)
                    // This is remembered once with no key, so a later showAddDialog instance is not
                    // picked up.
                    var addAction = composer.rememberedValue()
                    if (addAction === composerCompanion.Empty) {
                        addAction = StateAction(showAddDialog, 1)
                        composer.updateRememberedValue(addAction)
                    }
                    // The add action runs the remembered StateAction with tag 1, which captures
                    // showAddDialog, and shows the rules add content.
                    a1.t_2.b(addAction as Function0<*>, null, false, null, null, null,
                            ProxyEditDialogComposables.rulesAddButtonContent, composer, 805306374, 510)
                    // The save action is rebuilt when the formState instance or onCancel changes.
                    // Using or records both keys on every pass.
                    val saveChanged = composer.changedInstance(formState) or composer.changed(onCancel)
                    var saveAction = composer.rememberedValue()
                    if (saveChanged || saveAction === composerCompanion.Empty) {
                        // routingRules is captured here but is not one of the rebuild
                        // keys.
                        saveAction = TripleAction(formState, onCancel, routingRules, 4)
                        composer.updateRememberedValue(saveAction)
                    }
                    // The third action in the row runs the save TripleAction with tag 4.
                    a1.t_2.b(saveAction as Function0<*>, null, false, null, null, null,
                            ProxyEditDialogComposables.rulesSaveButtonContent, composer, 805306368, 510)
                    // This closes the action row and then the column opened at the start of the
                    // kind 1 body.
                    composer.endNode()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Kind 2 reads the option strings, the value change callback, and the selected and
                // expanded states.
                val options = first as List<String>
                val onValueChange = second as Function1<*, *>
                val selected = third as MutableState<*>
                val expanded = fourth as MutableState<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1685420056, changed, -1,
                                "app.ui.OutlinedTextFieldDropDown.<anonymous>.<anonymous> (ProxyEditDialog.kt:381)")
                    }
                    // One entry is emitted for each option in list order. An empty list emits
                    // nothing, but the trace still starts and ends.
                    for (option in options) {
                        // Each entry's label is remembered with the same key and the option's
                        // LabelContent with tag 2. The remembered slots follow the loop position,
                        // so reordering options is caught only through the changed(option) check
                        // below.
                        val label = rememberComposableLambda(1144340888, true,
                                LabelContent(option, 2), composer, 54)
                        // The select action is rebuilt when this slot's option or onValueChange
                        // differs from the last pass. selected and expanded are captured but are
                        // not keys, so the action keeps the state instances it was built with
                        // until a key changes.
                        val optionChanged = composer.changed(option) or composer.changed(onValueChange)
                        var selectAction = composer.rememberedValue()
                        if (optionChanged || selectAction === Composer.Empty) {
                            // OptionSelectAction with tag 0 captures option, onValueChange,
                            // selected and expanded. Tag 1 is used by kind 4.
                            val action = OptionSelectAction(option, onValueChange, selected, expanded, 0)
                            composer.updateRememberedValue(action)
                            selectAction = action
                        }
                        // Each entry passes its label lambda and remembered action to a1.b_2.a,
                        // with flags 6 and 508.
                        a1.b_2.a(label, selectAction as Function0<*>, null, false, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Kind 3 casts form from first, onAdd from second, onClose from third and context
                // from fourth, matching its secondary constructor.
                val form = first as MutableState<RoutingRuleFormState>
                val onClose = third as Function0<*>
                val context = fourth as Context
                val onAdd = second as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1899275446, changed, -1,
                                "app.ui.AddRoutingRuleDialog.<anonymous>.<anonymous> (ProxyEditDialog.kt:910)")
                    }
                    val modifier: Modifier = Modifier
                    // The column gets 16 dp padding at top and bottom only.
                    val columnModifier = modifier.padding(vertical = Dp(16f))
                    val verticalArrangement = Arrangement.Top
                    val alignment = Alignment.Companion
                    val columnPolicy = e0.s_2.a(verticalArrangement, alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val columnConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    y.j1.e(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocalMap)
                    columnUpdater.set(columnMaterialized, y.j1.c(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater))
                    val titleModifier = modifier.fillMaxWidth()
                    // The title uses the new routing rule string and the same centered, 22 sp,
                    // bold style as the rules list dialog.
                    val title = stringResource(R.string.proxy_dialog_routing_rules_new_title, composer, 0)
                    val titleAlign = TextAlign.Center
                    o7_2.b(title, titleModifier, 0L, 22.sp, FontWeight.Bold, null, 0L,
                            titleAlign, 0L, 0, false, 0, 0, null, composer, 1597488, 0,
                            261036)
                    // Reading form.value subscribes this body to replacements of the form state.
                    // All four fields read their value, error flag and error text through that
                    // same form.value.
                    val firstValue = form.value.fromHost.value
                    val fieldPadding = 8f
                    val firstModifier = modifier.padding(start = Dp(fieldPadding),
                            top = Dp(fieldPadding), end = Dp(fieldPadding)).fillMaxWidth()
                    val firstError = form.value.fromHostError.value
                    val firstErrorText = form.value.fromHostErrorText.value
                    // fourthSupporting starts as null, so the fourth field's else branch needs no
                    // assignment; the first three fields assign null in their else branches
                    // instead.
                    var fourthSupporting: ComposableLambda? = null
                    val firstSupporting: ComposableLambda?
                    if (firstErrorText != null) {
                        composer.startReplaceGroup(-69223103)
                        // ErrorTextContent receives the form and the field's position, 1 for the
                        // first field up to 4 for the fourth, matching the error text it belongs
                        // to.
                        firstSupporting = rememberComposableLambda(1433099041, true, ErrorTextContent(form, 1),
                                composer, 54)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-69123811)
                        composer.endReplaceGroup()
                        firstSupporting = null
                    }
                    // Each field's change handler is remembered once with no key and stays bound
                    // to the first form state. The four handlers differ only in the
                    // trailing numbers 4 to 7.
                    var firstChange = composer.rememberedValue()
                    val composerCompanion = Composer.Companion
                    if (firstChange === composerCompanion.Empty) {
                        firstChange = StateBoundLambda(form, 4)
                        composer.updateRememberedValue(firstChange)
                    }
                    // The first field receives its value, the remembered change handler, the
                    // padded modifier, its label, the optional supporting lambda and the error
                    // flag.
                    k5_2.a(firstValue, firstChange as Function1<*, *>, firstModifier, false, false, null,
                            ProxyEditDialogComposables.firstFieldLabel, null, firstSupporting, firstError,
                            null, null, null, 0, 0, null, null, composer, 1573296, 0, 0, 8376248)
                    // The second field repeats the first field's pattern with the fromPort value,
                    // error and error text, group keys -68532671 and -68433379, and handler tag 5.
                    val secondValue = form.value.fromPort.value
                    val secondModifier = modifier.padding(start = Dp(fieldPadding),
                            top = Dp(fieldPadding), end = Dp(fieldPadding)).fillMaxWidth()
                    val secondError = form.value.fromPortError.value
                    val secondSupporting: ComposableLambda?
                    if (form.value.fromPortErrorText.value != null) {
                        composer.startReplaceGroup(-68532671)
                        secondSupporting = rememberComposableLambda(-208336410, true, ErrorTextContent(form, 2),
                                composer, 54)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-68433379)
                        composer.endReplaceGroup()
                        secondSupporting = null
                    }
                    var secondChange = composer.rememberedValue()
                    if (secondChange === composerCompanion.Empty) {
                        secondChange = StateBoundLambda(form, 5)
                        composer.updateRememberedValue(secondChange)
                    }
                    k5_2.a(secondValue, secondChange as Function1<*, *>, secondModifier, false, false, null,
                            ProxyEditDialogComposables.secondFieldLabel, null, secondSupporting,
                            secondError, null, null, null, 0, 0, null, null, composer, 1573296, 0, 0, 8376248)
                    // The third field repeats the same pattern with the toHost value, error and
                    // error text, group keys -67823453 and -67726083, and handler tag 6.
                    val thirdValue = form.value.toHost.value
                    val thirdModifier = modifier.padding(start = Dp(fieldPadding),
                            top = Dp(fieldPadding), end = Dp(fieldPadding)).fillMaxWidth()
                    val thirdError = form.value.toHostError.value
                    val thirdSupporting: ComposableLambda?
                    if (form.value.toHostErrorText.value != null) {
                        composer.startReplaceGroup(-67823453)
                        thirdSupporting = rememberComposableLambda(-110857118, true, ErrorTextContent(form, 3),
                                composer, 54)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-67726083)
                        composer.endReplaceGroup()
                        thirdSupporting = null
                    }
                    var thirdChange = composer.rememberedValue()
                    if (thirdChange === composerCompanion.Empty) {
                        thirdChange = StateBoundLambda(form, 6)
                        composer.updateRememberedValue(thirdChange)
                    }
                    k5_2.a(thirdValue, thirdChange as Function1<*, *>, thirdModifier, false, false, null,
                            ProxyEditDialogComposables.thirdFieldLabel, null, thirdSupporting,
                            thirdError, null, null, null, 0, 0, null, null, composer, 1573296, 0, 0, 8376248)
                    // The fourth field uses the toPort value, error and error text, and handler
                    // tag 7. Its supporting lambda is set only in the error case.
                    val fourthValue = form.value.toPort.value
                    val fourthModifier = modifier.padding(start = Dp(fieldPadding),
                            top = Dp(fieldPadding), end = Dp(fieldPadding)).fillMaxWidth()
                    val fourthError = form.value.toPortError.value
                    if (form.value.toPortErrorText.value != null) {
                        composer.startReplaceGroup(-67144925)
                        fourthSupporting = rememberComposableLambda(-575353367, true, ErrorTextContent(form, 4),
                                composer, 54)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-67047555)
                        composer.endReplaceGroup()
                    }
                    var fourthChange = composer.rememberedValue()
                    if (fourthChange === composerCompanion.Empty) {
                        fourthChange = StateBoundLambda(form, 7)
                        composer.updateRememberedValue(fourthChange)
                    }
                    k5_2.a(fourthValue, fourthChange as Function1<*, *>, fourthModifier, false, false, null,
                            ProxyEditDialogComposables.fourthFieldLabel, null, fourthSupporting,
                            fourthError, null, null, null, 0, 0, null, null, composer, 1573296, 0, 0, 8376248)
                    // The bottom row holds two actions, cancel and confirm, with the weighted
                    // element between them.
                    val rowModifier = modifier.fillMaxWidth().padding(start = Dp(fieldPadding),
                            top = Dp(fieldPadding), end = Dp(fieldPadding))
                    val rowPolicy = e0.b2.a(Arrangement.Start, alignment.Top, composer, 0)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val rowConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater<ComposeUiNode>(composer)
                    y.j1.f(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocalMap)
                    rowUpdater.set(rowMaterialized, y.j1.c(nodeCompanion, rowUpdater, rowKeyHash, rowUpdater))
                    // Cancel calls onClose directly, with no remembered wrapper.
                    a1.t_2.b(onClose, null, false, null, null, null,
                            ProxyEditDialogComposables.newRuleCancelButtonContent, composer, 805306368, 510)
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    e0.d1_2.c(modifier.then(e0.j1(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
                            composer, 0)
                    // The confirm action is rebuilt when the context instance, onAdd or onClose
                    // changes, and all three changed calls run on every pass.
                    val confirmChanged = composer.changedInstance(context) or composer.changed(onAdd) or composer.changed(onClose)
                    var confirmAction = composer.rememberedValue()
                    if (confirmChanged || confirmAction === composerCompanion.Empty) {
                        // QuadAction with tag 2 also captures form, which is not a key, so it
                        // keeps the form state instance present when it was built.
                        confirmAction = QuadAction(2, context, onAdd, onClose, form)
                        composer.updateRememberedValue(confirmAction)
                    }
                    a1.t_2.b(confirmAction as Function0<*>, null, false, null, null, null,
                            ProxyEditDialogComposables.newRuleConfirmButtonContent, composer, 805306368, 510)
                    // This closes the row and then the column of the kind 3 body.
                    composer.endNode()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // servers is a Set, so entries follow its iteration order and no server appears
                // twice.
                val servers = first as Set<String>
                val selected = third as MutableState<*>
                val expanded = fourth as MutableState<*>
                val onSelect = second as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1537462577, changed, -1,
                                "app.ui.ServerDropdown.<anonymous>.<anonymous> (ServerDropDown.kt:49)")
                    }
                    // The loop matches kind 2 except for the label key, LabelContent tag 4,
                    // OptionSelectAction tag 1, the extra m2_2.b argument and mask 380.
                    for (server in servers) {
                        val label = rememberComposableLambda(1730524495, true,
                                LabelContent(server, 4), composer, 54)
                        // The rebuild keys are the server string at this loop position and
                        // onSelect. selected and expanded are captured but not compared.
                        val serverChanged = composer.changed(server) or composer.changed(onSelect)
                        var selectAction = composer.rememberedValue()
                        if (serverChanged || selectAction === Composer.Empty) {
                            val action = OptionSelectAction(server, onSelect, selected, expanded, 1)
                            composer.updateRememberedValue(action)
                            selectAction = action
                        }
                        a1.b_2.a(label, selectAction as Function0<*>, null, false, null, m2_2.b, composer, 6, 380)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Kind 5 is handled by buildSessionCard, which reads its own fields; p1 is passed
                // along unused.
                return buildSessionCard(p1, p2, p3)
            }
            else -> {
                // The cursor branch reads the brush, the m0.c1_2 state, the current TextFieldValue
                // and the offset mapping, and takes the Modifier to extend from p1.
                val cursorBrush = first as SolidColor
                val textFieldState = second as m0.c1_2
                val value = third as TextFieldValue
                val offsetMapping = fourth as OffsetMapping
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // The whole branch runs inside one replace group with the same key as the trace.
                // The group is closed just before the return.
                composer.startReplaceGroup(-84507373)
                if (isTraceInProgress()) {
                    traceEventStart(-84507373, changed, -1,
                            "androidx.compose.foundation.text.cursor.<anonymous> (TextFieldCursor.kt:46)")
                }
                // The blink flag is read from the LocalCursorBlinkEnabled composition local, and
                // cursorState is rebuilt as a new v0.h_2 whenever that flag changes.
                val blinkEnabled = composer.consume(LocalCursorBlinkEnabled)
                val blinkChanged = composer.changed(blinkEnabled)
                var rememberedState = composer.rememberedValue()
                if (blinkChanged || rememberedState === Composer.Empty) {
                    rememberedState = v0.h_2(blinkEnabled)
                    composer.updateRememberedValue(rememberedState)
                }
                val cursorState = rememberedState as v0.h_2
                // 16 is the packed value of an unspecified color
                val colorSpecified = cursorBrush.value.value != 16UL
                val cursorModifier: Modifier
                // The cursor is drawn only when the window has focus, textFieldState.b() holds, the
                // selection is collapsed to a caret and the color is specified. A selected range,
                // an unfocused window or an unspecified color yields the plain Modifier.
                if (composer.consume(LocalWindowInfo).isWindowFocused && textFieldState.b()
                        && value.selection.collapsed && colorSpecified) {
                    // The focused branch and the plain branch use different group keys, so gaining
                    // or losing focus replaces the group and drops the values remembered inside
                    // it.
                    composer.startReplaceGroup(-707487962)
                    val annotatedString = value.annotatedString
                    val range = value.selection
                    val stateChanged = composer.changedInstance(cursorState)
                    var blinkEffect = composer.rememberedValue()
                    if (stateChanged || blinkEffect === Composer.Empty) {
                        // s2 is built from cursorState with null and 4. It is rebuilt when the
                        // cursorState instance changes, which in turn happens when the blink flag
                        // changes.
                        blinkEffect = s2(cursorState, null, 4)
                        composer.updateRememberedValue(blinkEffect)
                    }
                    // LaunchedEffect restarts its block when the text, the selection range or the
                    // block changes. So each edit or caret move restarts it, and a new cursorState
                    // restarts it too.
                    LaunchedEffect(annotatedString, range, blinkEffect as Function2<*, *, *>, composer, 0)
                    // The draw lambda depends on five inputs, and all five changed calls run on
                    // every pass through or. Any one of them changing rebuilds v2_2 with tag 2.
                    val drawChanged = composer.changedInstance(cursorState) or composer.changedInstance(offsetMapping) or composer.changed(value) or
                            composer.changedInstance(textFieldState) or composer.changed(cursorBrush)
                    var drawCursor = composer.rememberedValue()
                    if (drawChanged || drawCursor === Composer.Empty) {
                        val draw = v2_2(cursorState, offsetMapping, value, textFieldState, cursorBrush, 2)
                        composer.updateRememberedValue(draw)
                        drawCursor = draw
                    }
                    // The remembered draw lambda is attached to the incoming modifier through
                    // drawWithContent and becomes the branch result.
                    cursorModifier = modifier.drawWithContent(drawCursor as ContentDrawScope.() -> Unit)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-705473241)
                    composer.endReplaceGroup()
                    // This path returns the bare Modifier companion, not p1.
                    cursorModifier = Modifier
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return cursorModifier
            }
        }
    }

    /**
     * This is the body for kind 5: a card for one session with a header row, detail lines, an
     * action row and, when expanded is true, the event list. The column stays open until the
     * last endNode. The header row and the action row are each closed right after their content.
     */
    private fun buildSessionCard(p1: Any?, p2: Any?, p3: Any?): Any {
        // Fields are read in kind 5 constructor order: first holds the timestamp and second the
        // session.
        val session = second as ProxySession
        val timestamp = first as String
        val expanded = third as MutableState<Boolean>
        val exportLauncher = fourth as ManagedActivityResultLauncher<String, Uri?>
        val composer = p2 as Composer
        val changed = p3 as Int
        // This is the same skip check as the other kinds. For changed = 16 the body may be skipped
        // and the previous card is kept.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-206495164, changed, -1,
                        "app.ui.SessionCard.<anonymous> (SessionLogDialog.kt:262)")
            }
            val modifier: Modifier = Modifier
            val padding = 8f
            // The card column gets 8 dp at top and bottom. Each inner line adds its own 8 dp side
            // padding.
            val columnModifier = modifier.padding(top = Dp(padding), bottom = Dp(padding))
            val verticalArrangement = Arrangement.Top
            val alignment = Alignment.Companion
            val columnPolicy = e0.s_2.a(verticalArrangement, alignment.Start, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val columnConstructor = nodeCompanion.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            y.j1.e(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocalMap)
            columnUpdater.set(columnMaterialized, y.j1.c(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater))
            val headerModifier = modifier.padding(start = Dp(padding), end = Dp(padding)).fillMaxWidth()
            // The header row spreads its children with SpaceEvenly. Unlike the other rows, its
            // policy call passes 6 as the flags.
            val headerPolicy = e0.b2.a(Arrangement.SpaceEvenly, alignment.Top, composer, 6)
            val headerKeyHash = composer.compositeKeyHashCode.hashCode()
            val headerLocalMap = composer.currentCompositionLocalMap
            val headerMaterialized = composer.materializeModifier(headerModifier)
            val headerConstructor = nodeCompanion.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(headerConstructor)
            } else {
                composer.useNode()
            }
            val headerUpdater = Updater<ComposeUiNode>(composer)
            y.j1.f(nodeCompanion, headerUpdater, headerPolicy, headerUpdater, headerLocalMap)
            headerUpdater.set(headerMaterialized, y.j1.c(nodeCompanion, headerUpdater, headerKeyHash, headerUpdater))
            // A null unresolvedServer is shown as an empty header, so the header text is never
            // null.
            var server = session.unresolvedServer
            if (server == null) {
                server = ""
            }
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)")
            }
            // The value of composition local b8_2.a is cast to a8_2, and its h member is passed
            // below as the header text style.
            val typography = composer.consume(b8_2.a) as a8_2
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val headerStyle = typography.h
            o7_2.b(server, null, 0L, 0L, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer,
                    1572864, 0, 131006)
            // Reading expanded.value here subscribes this body. Toggling it swaps the icon and
            // its description and shows or hides the events.
            o3_2.b(if (expanded.value) y0.c_2.a() else y0.b_2.a(),
                    if (expanded.value) "Collapse" else "Expand", null, 0L, composer, 0, 12)
            // This closes the header row, so the next call and the detail lines are children of
            // the column.
            composer.endNode()
            a1.v1_2.a(modifier.padding(vertical = Dp(padding)), 0.0f, 0L, composer, 6, 6)
            // The client value is the only format argument of the client line. stringResource
            // formats it into the resource text.
            val clientArgs = arrayOf<Any?>(session.client)
            o7_2.b(stringResource(R.string.session_log_dialog_client,
                    clientArgs, composer, 0),
                    modifier.padding(start = Dp(padding), end = Dp(padding)), 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
            val resolvedServer = session.resolvedServer
            // The resolved server line appears only when it is known and differs from
            // session.unresolvedServer. An equal value would repeat the header.
            if (resolvedServer != null && resolvedServer != session.unresolvedServer) {
                // Both branches open a replace group that is closed after the if, with different
                // keys. For example, unresolved "a" and resolved "b" show the line, while both
                // "a", or resolved null, show nothing.
                composer.startReplaceGroup(477043928)
                val resolvedArgs = arrayOf<Any?>(session.resolvedServer)
                o7_2.b(stringResource(R.string.session_log_dialog_resolved_server,
                        resolvedArgs, composer, 0),
                        modifier.padding(start = Dp(padding), top = Dp(4f), end = Dp(padding)),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
            } else {
                composer.startReplaceGroup(465543796)
            }
            composer.endReplaceGroup()
            // The connection and start-time lines each pass one format argument and sit 4 dp below
            // the previous line.
            val connectionArgs = arrayOf<Any?>(session.connectionId)
            val connectionText = stringResource(R.string.session_log_dialog_connection_id,
                    connectionArgs, composer, 0)
            val startPadding = Dp(padding)
            val lineGap = 4f
            o7_2.b(connectionText, modifier.padding(start = startPadding, top = Dp(lineGap), end = Dp(padding)),
                    0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
            // timestamp is the only format argument for the start-time line.
            o7_2.b(stringResource(R.string.session_log_dialog_start_time,
                    arrayOf<Any?>(timestamp), composer, 0),
                    modifier.padding(start = Dp(padding), top = Dp(lineGap), end = Dp(padding)),
                    0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
            // The action row holds a weighted element and then one action, which places the action
            // at the row's end.
            val actionsModifier = modifier.padding(horizontal = Dp(padding))
            val actionsPolicy = e0.b2.a(Arrangement.Start, alignment.Top, composer, 0)
            val actionsKeyHash = composer.compositeKeyHashCode.hashCode()
            val actionsLocalMap = composer.currentCompositionLocalMap
            val actionsMaterialized = composer.materializeModifier(actionsModifier)
            val actionsConstructor = nodeCompanion.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(actionsConstructor)
            } else {
                composer.useNode()
            }
            val actionsUpdater = Updater<ComposeUiNode>(composer)
            y.j1.f(nodeCompanion, actionsUpdater, actionsPolicy, actionsUpdater, actionsLocalMap)
            actionsUpdater.set(actionsMaterialized, y.j1.c(nodeCompanion, actionsUpdater, actionsKeyHash, actionsUpdater))
            if (!(1.0f > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero")
            }
            e0.d1_2.c(modifier.then(e0.j1(1.0f.coerceAtMost(Float.MAX_VALUE), true)), composer, 0)
            // The session action is rebuilt when the launcher or session instance changes, and
            // both changed calls run on every pass.
            val actionChanged = composer.changedInstance(exportLauncher) or composer.changedInstance(session)
            var sessionAction = composer.rememberedValue()
            if (actionChanged || sessionAction === Composer.Empty) {
                // PairAction with tag 11 captures exportLauncher and session.
                sessionAction = PairAction(11, exportLauncher, session)
                composer.updateRememberedValue(sessionAction)
            }
            a1.t_2.b(sessionAction as Function0<*>, null, false, null, null, null,
                    SessionLogComposables.sessionButtonContent, composer, 805306368, 510)
            // This closes the action row. The column stays open for the optional events section.
            composer.endNode()
            // The events section has its own group key. The collapsed branch reuses the
            // empty-group key 465543796 that the resolved-server else branch also uses.
            if (expanded.value) {
                composer.startReplaceGroup(478567392)
                a1.v1_2.a(modifier.padding(vertical = Dp(padding)), 0.0f, 0L, composer, 6, 6)
                o7_2.b(stringResource(R.string.session_log_dialog_events,
                        composer, 0),
                        modifier.padding(start = Dp(padding), end = Dp(padding)), 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
                // This call, given an 8 dp height modifier, sits between the events title and the
                // first event.
                e0.d1_2.c(modifier.height(Dp(padding)), composer, 6)
                // Copy under the list's lock so the events can be drawn without holding it
                val ex = synchronized(session.events) {
                    ArrayList(session.events)
                }
                // The last index gets true, so with 3 events only index 2 has isLastEntry set. An
                // empty copy renders no events.
                ex.forEachIndexed { index, event ->
                    val isLastEntry = (index == ex.size - 1)
                    // renderEvent gets the session, the event, whether it is the last one, the
                    // composer and 0 as flags.
                    renderEvent(session, event, isLastEntry, composer, 0)
                }
            } else {
                composer.startReplaceGroup(465543796)
            }
            composer.endReplaceGroup()
            // This final endNode closes the card column opened at the start, after the optional
            // events section.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
