/*
 * Dispatches one three-argument invoke to one of twelve bodies chosen by kind, casting captured
 * and the three arguments to the types that body needs. Kinds 1 to 4 emit Compose UI inside a card
 * or flow scope: a network address entry, a traffic card with a graph and rate figures, a proxy
 * details card, and the chips for one session event. Each of these four opens layout nodes and
 * groups in a strict start/end order and skips its body when the composer reports nothing changed.
 * Kinds 8 and 9 work as a pair: kind 8 keeps a remembered text metrics cache and returns a layout
 * modifier whose measure step is a new UiLambda of kind 9 over that cache. Kind 10 applies a
 * selection range to a text field, any other unlisted kind builds a magnifier modifier, kind 0
 * forwards a drag position, and kinds 5 to 7 hand their arguments to coroutine helpers. A cast
 * that does not fit the kind throws ClassCastException.
 */
package app.state

import com.daldalix.everyproxy.R
import app.actions.AppTheme
import app.actions.EditClickHandler
import app.actions.Icon
import app.actions.PlacementLambda
import app.actions.StateLambda
import app.actions.Text
import app.config.ComposableContent
import com.daldalix.everyproxy.model.ProxyConfig
import app.icons.DownArrowIcon
import app.icons.UpArrowIcon
import app.input.TextFieldSelectionState
import app.layout.Arrangements
import app.layout.CardScope
import app.layout.ColumnPolicies
import app.layout.FlowAction
import app.layout.IntrinsicSize
import app.layout.PaddingModifiers
import app.layout.RowPolicies
import app.layout.SizeModifiers
import app.layout.WeightKt
import app.selection.ImeActionHandler
import app.selection.MagnifierDefaults
import app.session.ProxyEvent
import events.ConnectionSummaryEvent
import events.ClientHandshakeStartedEvent
import events.ProxyConnectedEvent
import events.TlsClientHelloEvent
import events.TransferEvent
import app.text.DragCallback
import app.text.SelectionAdjustment
import app.text.TextLayoutCache
import app.text.TextMetricsUtil
import app.ui.LoweredComposables
import app.ui.ChipClickAction
import app.ui.DensityMapper
import app.ui.MagnifierFactory
import app.ui.SessionEventContent
import app.ui.SessionEventSlots
import app.ui.TransferStats
import theme.NodeUpdater

import app.compat.ComposablesKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import app.compat.ComposableLambdaKt
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import app.compat.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import app.compat.ColorResources_androidKt
import app.compat.StringResources_androidKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min

import app.compat.CancellableContinuationImpl
import app.compat.SelectInstance
import app.compat.MutexImpl
import app.compat.SemaphoreAndMutexImpl

/**
 * Several three-argument lambdas folded into one class; [kind] selects which body runs
 * and [captured] holds the value that body closes over.
 */
class UiLambda(val captured: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every branch returns a value. The composable and callback bodies return Unit. Kind 8 and the
     * final branch return a Modifier, kind 9 returns a MeasureResult and kind 10 returns a
     * Boolean. Kinds 5 to 7 return whatever their helper returns. The meaning of p1, p2 and p3
     * changes with kind, so a caller must build the instance with the kind that matches the
     * arguments it will pass.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // This is the drag-start callback. Of the three pointer arguments, only the
                // position of the change that crossed touch slop reaches the captured
                // DragCallback.
                val dragCallback = captured as DragCallback
                val down = p1 as PointerInputChange
                val slopTriggerChange = p2 as PointerInputChange
                val overSlop = p3 as Offset
                dragCallback.invoke(slopTriggerChange.position)
                return Unit
            }
            1 -> {
                // This is the address entry body, drawn inside a card scope. Captured is the
                // ComposableContent item. Its name, isUp, address and five boolean flags decide
                // the texts, the state colour and which tags appear.
                val item = captured as ComposableContent
                val cardScope = p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // (changed and 0x11) equals 16 only when bit 4 is set and bit 0 is clear. For
                // example, changed = 16 passes false and changed = 17 passes true. When
                // shouldExecute returns false, the else branch calls skipToGroupEnd, so the nodes
                // emitted last time stay as they are.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Tracing starts only while a trace is in progress. It is balanced by the
                    // traceEventEnd at the end of the body, under the same check.
                    if (isTraceInProgress()) {
                        traceEventStart(-2143041988, changed, -1, "com.example.everyproxy.ui.AddressItem.<anonymous> (AllIPAddressesDialog.kt:160)")
                    }
                    // This is the outer column. It has 12 dp padding on every side, stacks its
                    // children from the top and aligns them to the start edge.
                    val columnModifier = PaddingModifiers.paddingAll(Modifier, 12.dp)
                    val topArrangement = Arrangements.top
                    val columnPolicy = ColumnPolicies.measurePolicy(topArrangement, Alignment.Start, composer, 0)
                    // The key hash, composition locals and materialized modifier are gathered
                    // before the node opens. The updater below attaches them to the node, whether
                    // the node is new or reused.
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val uiNode = ComposeUiNode.Companion
                    val columnFactory = uiNode.Constructor
                    // A null applier means this composer cannot emit nodes. invalidApplier is
                    // therefore called before any node operation is attempted.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // startReusableNode opens the node. A fresh node is created only while the
                    // composer is inserting; otherwise the existing node is reused. The matching
                    // endNode must follow all of this node's children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and locals are set first. Then the modifier is set
                    // together with the key-hash setup step. The same sequence repeats for every
                    // layout node this class emits.
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initColumn(uiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    columnUpdater.set(columnMaterialized, NodeUpdater.prepareModifier(uiNode, columnUpdater, columnKeyHash, columnUpdater))

                    // The header row spans the full width. It pushes the name and the state label
                    // to opposite ends with spaceBetween and centres them vertically.
                    val centerVertically = Alignment.CenterVertically
                    val spreadArrangement = Arrangements.spaceBetween
                    val headerModifier = SizeModifiers.fillWidth(Modifier, 1.0f)
                    val headerPolicy = RowPolicies.measurePolicy(spreadArrangement, centerVertically, composer, 54)
                    val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materializeModifier(headerModifier)
                    val headerFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(headerFactory)
                    } else {
                        composer.useNode()
                    }
                    val headerUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initRow(uiNode, headerUpdater, headerPolicy, headerUpdater, headerLocals)
                    headerUpdater.set(headerMaterialized, NodeUpdater.prepareModifier(uiNode, headerUpdater, headerKeyHash, headerUpdater))

                    val name = item.name
                    val isUp = item.isUp
                    // The interface name is drawn in the theme's title style. All other styling
                    // arguments are left at their empty values.
                    Text.show(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, AppTheme.current(composer).titleStyle, composer, 0, 0, 131070)
                    // Both branches open a replace group, each with its own key, so the slot table
                    // keeps the up and down lookups apart. The single endReplaceGroup after the
                    // lookup closes whichever group was opened.
                    val stateLabelId: Int
                    if (isUp) {
                        composer.startReplaceGroup(-654760523)
                        stateLabelId = R.string.all_ip_addresses_dialog_up
                    } else {
                        composer.startReplaceGroup(-654758697)
                        stateLabelId = R.string.all_ip_addresses_dialog_down
                    }
                    val stateLabel = StringResources_androidKt.stringResource(stateLabelId, composer, 0)
                    composer.endReplaceGroup()
                    // The colour follows the same branch-and-group pattern: subtle green when the
                    // address is up, subtle red when it is down.
                    val colorId: Int
                    if (isUp) {
                        composer.startReplaceGroup(-654755483)
                        colorId = R.color.subtle_green
                    } else {
                        composer.startReplaceGroup(-654754173)
                        colorId = R.color.subtle_red
                    }
                    val stateColor = ColorResources_androidKt.colorResource(colorId, composer, 0)
                    composer.endReplaceGroup()
                    val labelStyle = AppTheme.current(composer).labelStyle
                    // The state label is bold, drawn in the chosen colour, and uses the theme
                    // label style.
                    Text.show(stateLabel, null, stateColor, 0L, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1572864, 0, 131002)
                    // This closes the header row. The spacer, address and tag row that follow are
                    // children of the outer column.
                    composer.endNode()

                    // This adds a 4 dp tall gap between the header row and the address line.
                    PaddingModifiers.spacer(SizeModifiers.height(Modifier, 4.dp), composer, 6)
                    val address = item.address
                    val bodyStyle = AppTheme.current(composer).bodyStyle
                    // The address text uses the monospace font family with the theme body style.
                    Text.show(address, null, 0L, 0L, null, FontFamily.Monospace, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130942)

                    // The tag row spaces its tags 8 dp apart and aligns them to the top. It takes
                    // the bare Modifier, so it is only as wide as its tags.
                    val tagsPolicy = RowPolicies.measurePolicy(Arrangements.spacedBy(8.dp), Alignment.Top, composer, 6)
                    val tagsKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val tagsLocals = composer.currentCompositionLocalMap
                    val tagsMaterialized = composer.materializeModifier(Modifier)
                    val tagsFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(tagsFactory)
                    } else {
                        composer.useNode()
                    }
                    val tagsUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initRow(uiNode, tagsUpdater, tagsPolicy, tagsUpdater, tagsLocals)
                    tagsUpdater.set(tagsMaterialized, NodeUpdater.prepareModifier(uiNode, tagsUpdater, tagsKeyHash, tagsUpdater))
                    // Each flag adds at most one tag, checked in this order: loopback, virtual,
                    // point-to-point, link-local, multicast. Every check opens a replace group in
                    // both branches, and all false branches share one key. The endReplaceGroup
                    // after each check keeps groups balanced whether or not a tag is drawn. For
                    // example, an item that is both loopback and multicast shows two tags but
                    // still opens and closes five groups.
                    if (item.isLoopback) {
                        composer.startReplaceGroup(477701326)
                        LoweredComposables.tag(
                            composer, 0,
                            StringResources_androidKt.stringResource(
                                R.string.all_ip_addresses_dialog_loopback,
                                composer, 0
                            )
                        )
                    } else {
                        composer.startReplaceGroup(1916934807)
                    }
                    composer.endReplaceGroup()
                    if (item.isVirtual) {
                        composer.startReplaceGroup(477704749)
                        LoweredComposables.tag(
                            composer, 0,
                            StringResources_androidKt.stringResource(
                                R.string.all_ip_addresses_dialog_virtual,
                                composer, 0
                            )
                        )
                    } else {
                        composer.startReplaceGroup(1916934807)
                    }
                    composer.endReplaceGroup()
                    if (item.isPointToPoint) {
                        composer.startReplaceGroup(477708297)
                        LoweredComposables.tag(
                            composer, 0,
                            StringResources_androidKt.stringResource(
                                R.string.all_ip_addresses_dialog_p2p,
                                composer, 0
                            )
                        )
                    } else {
                        composer.startReplaceGroup(1916934807)
                    }
                    composer.endReplaceGroup()
                    if (item.isLinkLocal) {
                        composer.startReplaceGroup(477711632)
                        LoweredComposables.tag(
                            composer, 0,
                            StringResources_androidKt.stringResource(
                                R.string.all_ip_addresses_dialog_link_local,
                                composer, 0
                            )
                        )
                    } else {
                        composer.startReplaceGroup(1916934807)
                    }
                    composer.endReplaceGroup()
                    if (item.isMulticast) {
                        composer.startReplaceGroup(477715383)
                        LoweredComposables.tag(
                            composer, 0,
                            StringResources_androidKt.stringResource(
                                R.string.all_ip_addresses_dialog_multicast,
                                composer, 0
                            )
                        )
                    } else {
                        composer.startReplaceGroup(1916934807)
                    }
                    composer.endReplaceGroup()
                    // The first endNode closes the tag row and the second closes the outer column.
                    // The innermost open node is always closed first.
                    composer.endNode()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // This is the skipped case: the composer moves past this group and keeps
                    // everything it emitted last time.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // This is the traffic card body. Captured is a TransferStats. Both histories are
                // read through value and cast to List. The six rate and total figures are read
                // through value and cast to String. A figure of another type fails its cast.
                val stats = captured as TransferStats
                val cardScope = p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(55192456, changed, -1, "com.example.everyproxy.ui.Traffic.<anonymous> (ProxyCard.kt:700)")
                    }
                    // The outer column is padded 4 dp above and below, with no padding at the
                    // sides.
                    val columnModifier = PaddingModifiers.paddingDefaults(Modifier, 0.dp, 4.dp, 0.dp, 4.dp, 5)
                    val topArrangement = Arrangements.top
                    val columnPolicy = ColumnPolicies.measurePolicy(topArrangement, Alignment.Start, composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val uiNode = ComposeUiNode.Companion
                    val columnFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initColumn(uiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    columnUpdater.set(columnMaterialized, NodeUpdater.prepareModifier(uiNode, columnUpdater, columnKeyHash, columnUpdater))

                    val title = StringResources_androidKt.stringResource(R.string.proxy_card_traffic, composer, 0)
                    val center = TextAlign.Center
                    val bold = FontWeight.Bold
                    // The traffic title fills the width, is centred and is bold.
                    Text.show(title, SizeModifiers.fillWidth(Modifier, 1.0f), 0L, 0L, bold, null, 0L, center, 0L, 0, false, 0, 0, null, composer, 1572912, 0, 261052)
                    val uploadPoints = stats.uploadHistory.value as List<*>
                    val downloadPoints = stats.downloadHistory.value as List<*>
                    // The graph receives the upload and download histories. It is drawn in a
                    // full-width area 50 dp tall, padded 16 dp at both sides and 8 dp on top.
                    LoweredComposables.graph(
                        uploadPoints, downloadPoints,
                        SizeModifiers.height(
                            SizeModifiers.fillWidth(
                                PaddingModifiers.paddingDefaults(Modifier, 16.dp, 8.dp, 16.dp, 0.dp, 8),
                                1.0f
                            ), 50.dp
                        ),
                        composer, 384
                    )
                    val statsPadding = PaddingModifiers.paddingDefaults(Modifier, 8.dp, 8.dp, 8.dp, 0.dp, 8)
                    val intrinsicSize = IntrinsicSize.Min
                    // The statistics row is padded 8 dp at start, top and end, takes the full
                    // width, and has intrinsicMin applied to the padded modifier. Its two columns
                    // are laid out from the start edge.
                    val rowModifier = SizeModifiers.fillWidth(PaddingModifiers.intrinsicMin(statsPadding), 1.0f)
                    val startArrangement = Arrangements.start
                    val rowPolicy = RowPolicies.measurePolicy(startArrangement, Alignment.Top, composer, 0)
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val rowFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initRow(uiNode, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                    rowUpdater.set(rowMaterialized, NodeUpdater.prepareModifier(uiNode, rowUpdater, rowKeyHash, rowUpdater))

                    // The sent column has weight 1, and so does the received column. The two
                    // therefore split the row width equally, whatever their text lengths.
                    val sentModifier = WeightKt.weight(Modifier, 1.0f)
                    val sentPolicy = ColumnPolicies.measurePolicy(topArrangement, Alignment.Start, composer, 48)
                    val sentKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val sentLocals = composer.currentCompositionLocalMap
                    val sentMaterialized = composer.materializeModifier(sentModifier)
                    val sentFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(sentFactory)
                    } else {
                        composer.useNode()
                    }
                    val sentUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initColumn(uiNode, sentUpdater, sentPolicy, sentUpdater, sentLocals)
                    sentUpdater.set(sentMaterialized, NodeUpdater.prepareModifier(uiNode, sentUpdater, sentKeyHash, sentUpdater))

                    // The sent header row shows a red up arrow followed by the sent label.
                    val sentHeaderPolicy = RowPolicies.measurePolicy(startArrangement, Alignment.Top, composer, 0)
                    val sentHeaderKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val sentHeaderLocals = composer.currentCompositionLocalMap
                    val sentHeaderMaterialized = composer.materializeModifier(Modifier)
                    val sentHeaderFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(sentHeaderFactory)
                    } else {
                        composer.useNode()
                    }
                    val sentHeaderUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initRow(uiNode, sentHeaderUpdater, sentHeaderPolicy, sentHeaderUpdater, sentHeaderLocals)
                    sentHeaderUpdater.set(sentHeaderMaterialized, NodeUpdater.prepareModifier(uiNode, sentHeaderUpdater, sentHeaderKeyHash, sentHeaderUpdater))
                    Icon.show(
                        UpArrowIcon.vector(), "Up Arrow", null,
                        ColorResources_androidKt.colorResource(R.color.subtle_red, composer, 0),
                        composer, 48, 4
                    )
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_sent, composer, 0),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    // This closes the sent header row. The current, max and total lines that
                    // follow stack under it in the sent column.
                    composer.endNode()
                    // Each figure is passed as the single format argument of its resource string.
                    // The same current, max and total resources are reused for the received side.
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_current, arrayOf<Any?>(stats.sentRate.value as String), composer, 0),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_max, arrayOf<Any?>(stats.sentPeakRate.value as String), composer, 0),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_total, arrayOf<Any?>(stats.sentTotal.value as String), composer, 0),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    // This closes the sent column before the received column opens as its sibling
                    // in the row.
                    composer.endNode()

                    val receivedModifier = WeightKt.weight(Modifier, 1.0f)
                    // The received column mirrors the sent one but aligns its children to the end
                    // edge, so its figures line up on the right.
                    val receivedPolicy = ColumnPolicies.measurePolicy(topArrangement, Alignment.End, composer, 48)
                    val receivedKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val receivedLocals = composer.currentCompositionLocalMap
                    val receivedMaterialized = composer.materializeModifier(receivedModifier)
                    val receivedFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(receivedFactory)
                    } else {
                        composer.useNode()
                    }
                    val receivedUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initColumn(uiNode, receivedUpdater, receivedPolicy, receivedUpdater, receivedLocals)
                    receivedUpdater.set(receivedMaterialized, NodeUpdater.prepareModifier(uiNode, receivedUpdater, receivedKeyHash, receivedUpdater))

                    val receivedHeaderPolicy = RowPolicies.measurePolicy(startArrangement, Alignment.Top, composer, 0)
                    val receivedHeaderKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val receivedHeaderLocals = composer.currentCompositionLocalMap
                    val receivedHeaderMaterialized = composer.materializeModifier(Modifier)
                    val receivedHeaderFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(receivedHeaderFactory)
                    } else {
                        composer.useNode()
                    }
                    val receivedHeaderUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initRow(uiNode, receivedHeaderUpdater, receivedHeaderPolicy, receivedHeaderUpdater, receivedHeaderLocals)
                    receivedHeaderUpdater.set(receivedHeaderMaterialized, NodeUpdater.prepareModifier(uiNode, receivedHeaderUpdater, receivedHeaderKeyHash, receivedHeaderUpdater))
                    // The received header reverses the order: the label comes first, then the
                    // green down arrow.
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_received, composer, 0),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    Icon.show(
                        DownArrowIcon.vector(), "Down Arrow", null,
                        ColorResources_androidKt.colorResource(R.color.subtle_green, composer, 0),
                        composer, 48, 4
                    )
                    composer.endNode()
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_current, arrayOf<Any?>(stats.receivedRate.value as String), composer, 0),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_max, arrayOf<Any?>(stats.receivedPeakRate.value as String), composer, 0),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_total, arrayOf<Any?>(stats.receivedTotal.value as String), composer, 0),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    // These three calls close, in order, the received column, the statistics row
                    // and the outer column.
                    composer.endNode()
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
            3 -> {
                // This is the proxy details body. It reads host, port, basicAuthEnabled and
                // networkBridge from the captured ProxyConfig.
                val config = captured as ProxyConfig
                val cardScope = p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1897806622, changed, -1, "com.example.everyproxy.ui.ProxyDetails.<anonymous> (ProxyCard.kt:589)")
                    }
                    // The column is padded 8 dp horizontally and 4 dp vertically, and
                    // SizeModifiers.defaultSize is chained after the padding.
                    val columnModifier = PaddingModifiers.padding(Modifier, 8.dp, 4.dp, 8.dp, 4.dp)
                        .then(SizeModifiers.defaultSize)
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignment.Start, composer, 6)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val uiNode = ComposeUiNode.Companion
                    val columnFactory = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.initColumn(uiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    columnUpdater.set(columnMaterialized, NodeUpdater.prepareModifier(uiNode, columnUpdater, columnKeyHash, columnUpdater))

                    // After the bold heading, each detail line is start aligned. The first line
                    // has 8 dp of top padding and each later line has 2 dp.
                    Text.show(
                        StringResources_androidKt.stringResource(R.string.proxy_card_proxy_details, composer, 0),
                        null, 0L, 0L, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078
                    )
                    // Host and port are inserted as format arguments into their resource strings.
                    // Port is passed as whatever type config.port holds.
                    val host = StringResources_androidKt.stringResource(R.string.proxy_card_host, arrayOf<Any?>(config.host), composer, 0)
                    Text.show(
                        host, PaddingModifiers.paddingDefaults(Modifier, 0.dp, 8.dp, 0.dp, 0.dp, 13), 0L, 0L, null,
                        null, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, composer, 48, 0, 261116
                    )
                    val port = StringResources_androidKt.stringResource(R.string.proxy_card_port, arrayOf<Any?>(config.port), composer, 0)
                    Text.show(
                        port, PaddingModifiers.paddingDefaults(Modifier, 0.dp, 2.dp, 0.dp, 0.dp, 13), 0L, 0L, null,
                        null, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, composer, 48, 0, 261116
                    )
                    // The auth type text is basic when basicAuthEnabled is true and none
                    // otherwise. It is looked up inside a branch-specific replace group and then
                    // wrapped in the auth format string.
                    val authTypeId: Int
                    if (config.basicAuthEnabled) {
                        composer.startReplaceGroup(415340117)
                        authTypeId = R.string.proxy_card_basic
                    } else {
                        composer.startReplaceGroup(415341666)
                        authTypeId = R.string.proxy_card_none
                    }
                    val authType = StringResources_androidKt.stringResource(authTypeId, composer, 0)
                    composer.endReplaceGroup()
                    val auth = StringResources_androidKt.stringResource(R.string.proxy_card_auth, arrayOf<Any?>(authType), composer, 0)
                    Text.show(
                        auth, PaddingModifiers.paddingDefaults(Modifier, 0.dp, 2.dp, 0.dp, 0.dp, 13), 0L, 0L, null,
                        null, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, composer, 48, 0, 261116
                    )
                    // The bridged line appears only when networkBridge is true. The else branch
                    // opens an empty group, so the endReplaceGroup below always has a partner.
                    if (config.networkBridge) {
                        composer.startReplaceGroup(-9002906)
                        val bridged = StringResources_androidKt.stringResource(R.string.proxy_card_connection_bridged, composer, 0)
                        Text.show(
                            bridged, PaddingModifiers.paddingDefaults(Modifier, 0.dp, 2.dp, 0.dp, 0.dp, 13), 0L, 0L,
                            null, null, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null,
                            composer, 48, 0, 261116
                        )
                    } else {
                        composer.startReplaceGroup(-32560426)
                    }
                    composer.endReplaceGroup()
                    // This closes the details column. It is the only node this body opens.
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
                // This is the chip flow for one session event. The event's runtime type decides
                // which chips appear. Each chip pairs a remembered ChipClickAction with content
                // built by SessionEventContent from this event and a variant number.
                val event = captured as ProxyEvent
                val flowScope = p1 as FlowAction
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1813527636, changed, -1, "com.example.everyproxy.ui.SessionEventItem.<anonymous>.<anonymous>.<anonymous> (SessionLogDialog.kt:609)")
                    }
                    // The type checks are separate if statements, not a when. An event that
                    // matched several event types would get every matching chip group, in this
                    // order: handshake, server and via, TLS hello, transfer, summary.
                    if (event is ClientHandshakeStartedEvent) {
                        composer.startReplaceGroup(408255739)
                        // The click action is created on first composition and stored in the slot
                        // table. Later compositions read the same object back instead of
                        // allocating a new one.
                        var item = composer.rememberedValue()
                        if (item == Composer.Empty) {
                            item = ChipClickAction(12)
                            composer.updateRememberedValue(item)
                        }
                        // rememberComposableLambda keeps one composable lambda for this call-site
                        // key and gives it the current block: SessionEventContent with this event
                        // and variant 6.
                        EditClickHandler.show(
                            item as () -> Unit,
                            ComposableLambdaKt.rememberComposableLambda(
                                1110879250, true,
                                SessionEventContent(event, 6), composer, 54
                            ), null, false, SessionEventSlots.connectedIcon, null, null, null, null, composer, 24630, 0)
                    } else {
                        composer.startReplaceGroup(384700110)
                    }
                    composer.endReplaceGroup()
                    // This is the server chip of a connected event. It sits in a movable group
                    // keyed by the event hash plus a suffix, so its remembered action stays with
                    // that key.
                    if (event is ProxyConnectedEvent) {
                        composer.startReplaceGroup(408599684)
                        // For example, an event whose hash is 42 gets the key 42_server here and
                        // 42_via for the via chip. Same-hash chips therefore never share a slot.
                        composer.startMovableGroup(-956650488, event.hashCode().toString() + "_server")
                        var item = composer.rememberedValue()
                        if (item == Composer.Empty) {
                            item = ChipClickAction(8)
                            composer.updateRememberedValue(item)
                        }
                        EditClickHandler.show(
                            item as () -> Unit,
                            ComposableLambdaKt.rememberComposableLambda(
                                1817425686, true,
                                SessionEventContent(event, 0), composer, 54
                            ), null, false, SessionEventSlots.serverIcon, null, null, null, null, composer, 24630, 0)
                        composer.endMovableGroup()
                        // The via chip appears only for a proxy connected event with a non-null via.
                        // It sits in its own replace group nested inside the server branch.
                        if (event.via != null) {
                            composer.startReplaceGroup(408996980)
                            composer.startMovableGroup(-956637090, event.hashCode().toString() + "_via")
                            var viaItem = composer.rememberedValue()
                            if (viaItem == Composer.Empty) {
                                viaItem = ChipClickAction(9)
                                composer.updateRememberedValue(viaItem)
                            }
                            EditClickHandler.show(
                                viaItem as () -> Unit,
                                ComposableLambdaKt.rememberComposableLambda(
                                    -1818296527, true,
                                    SessionEventContent(event, 1), composer, 54
                                ), null, false, SessionEventSlots.viaIcon, null, null, null, null, composer, 24630, 0)
                            composer.endMovableGroup()
                        } else {
                            composer.startReplaceGroup(384700110)
                        }
                        // This closes the inner via group opened in either branch. The next
                        // endReplaceGroup then closes the outer server group.
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(384700110)
                    }
                    composer.endReplaceGroup()
                    // The TLS client hello chip uses content variant 2 and the TLS icon. Its click
                    // action is remembered without a movable key.
                    if (event is TlsClientHelloEvent) {
                        composer.startReplaceGroup(409497754)
                        var item = composer.rememberedValue()
                        if (item == Composer.Empty) {
                            item = ChipClickAction(10)
                            composer.updateRememberedValue(item)
                        }
                        EditClickHandler.show(
                            item as () -> Unit,
                            ComposableLambdaKt.rememberComposableLambda(
                                1957987338, true,
                                SessionEventContent(event, 2), composer, 54
                            ), null, false, SessionEventSlots.tlsIcon, null, null, null, null, composer, 24630, 0)
                    } else {
                        composer.startReplaceGroup(384700110)
                    }
                    composer.endReplaceGroup()
                    // The transfer chip uses content variant 3 and the transfer icon, with its own
                    // remembered click action.
                    if (event is TransferEvent) {
                        composer.startReplaceGroup(409820278)
                        var item = composer.rememberedValue()
                        if (item == Composer.Empty) {
                            item = ChipClickAction(11)
                            composer.updateRememberedValue(item)
                        }
                        EditClickHandler.show(
                            item as () -> Unit,
                            ComposableLambdaKt.rememberComposableLambda(
                                -1239662069, true,
                                SessionEventContent(event, 3), composer, 54
                            ), null, false, SessionEventSlots.transferIcon, null, null, null, null, composer, 24630, 0)
                    } else {
                        composer.startReplaceGroup(384700110)
                    }
                    composer.endReplaceGroup()
                    // A connection summary shows two chips, bytes and packets. Each has its own
                    // movable group, keyed by the event hash plus a suffix, and its own remembered
                    // click action inside it. Content variants 4 and 5 pick what each chip shows.
                    if (event is ConnectionSummaryEvent) {
                        composer.startReplaceGroup(410171322)
                        composer.startMovableGroup(-956599700, event.hashCode().toString() + "_bytes")
                        var item = composer.rememberedValue()
                        if (item == Composer.Empty) {
                            item = ChipClickAction(13)
                            composer.updateRememberedValue(item)
                        }
                        EditClickHandler.show(
                            item as () -> Unit,
                            ComposableLambdaKt.rememberComposableLambda(
                                814412057, true,
                                SessionEventContent(event, 4), composer, 54
                            ), null, false, SessionEventSlots.bytesIcon, null, null, null, null, composer, 24630, 0)
                        composer.endMovableGroup()
                        composer.startMovableGroup(-956587982, event.hashCode().toString() + "_packets")
                        var packetsItem = composer.rememberedValue()
                        if (packetsItem == Composer.Empty) {
                            packetsItem = ChipClickAction(14)
                            composer.updateRememberedValue(packetsItem)
                        }
                        EditClickHandler.show(
                            packetsItem as () -> Unit,
                            ComposableLambdaKt.rememberComposableLambda(
                                314731536, true,
                                SessionEventContent(event, 5), composer, 54
                            ), null, false, SessionEventSlots.packetsIcon, null, null, null, null, composer, 24630, 0)
                        composer.endMovableGroup()
                    } else {
                        composer.startReplaceGroup(384700110)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // This is the skipped case: the chips emitted last time stay in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // The captured one-argument handler, the cause, the value and the coroutine
                // context are passed to the CancellableContinuationImpl helper. Its result is
                // returned as is.
                return CancellableContinuationImpl.a(
                    captured as Function1<Throwable, Unit>,
                    p1 as Throwable, p2, p3 as CoroutineContext
                )
            }
            6 -> {
                // The captured MutexImpl, the select instance and the two untyped arguments are
                // forwarded to MutexImpl.c, and its result is returned.
                return MutexImpl.c(
                    captured as MutexImpl,
                    p1 as SelectInstance<*>, p2, p3
                )
            }
            7 -> {
                // The captured SemaphoreAndMutexImpl is forwarded with the cause and context. p2
                // must be Unit or its cast fails before the call.
                return SemaphoreAndMutexImpl.a(
                    captured as SemaphoreAndMutexImpl,
                    p1 as Throwable, p2 as Unit, p3 as CoroutineContext
                )
            }
            8 -> {
                // This builds the minimum-size modifier for a text field. It keeps remembered
                // style, typeface and metrics values, and returns a layout modifier that raises
                // the child's minimum constraints to the cached size.
                val style = captured as TextStyle
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // The replace group opened here is closed just before the return. All remembered
                // values below therefore live in one group.
                composer.startReplaceGroup(1582736677)
                if (isTraceInProgress()) {
                    traceEventStart(1582736677, changed, -1, "androidx.compose.foundation.text.textFieldMinSize.<anonymous> (TextFieldSize.kt:37)")
                }
                val density = composer.consume(LocalDensity)
                val fontFamilyResolver = composer.consume(LocalFontFamilyResolver)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                // The style defaults are resolved again only when the style or the layout
                // direction ordinal changes. Using or instead of || calls both changed checks
                // every time, which keeps the composer's recorded inputs in step.
                val styleChanged = composer.changed(style) or composer.changed(layoutDirection.ordinal)
                var resolved = composer.rememberedValue()
                if (styleChanged || resolved == Composer.Empty) {
                    val resolvedStyle = resolveDefaults(style, layoutDirection)
                    composer.updateRememberedValue(resolvedStyle)
                    resolved = resolvedStyle
                }
                val mergedStyle = resolved as TextStyle
                // Font resolution yields a State holding the typeface. It is re-resolved when the
                // resolver or the merged style changes. Null weight, style or synthesis is filled
                // with Normal, Normal and All.
                val fontChanged = composer.changed(fontFamilyResolver) or composer.changed(mergedStyle)
                var typefaceState = composer.rememberedValue()
                if (fontChanged || typefaceState == Composer.Empty) {
                    val resultState = fontFamilyResolver.resolve(
                        mergedStyle.fontFamily,
                        mergedStyle.fontWeight ?: FontWeight.Normal,
                        mergedStyle.fontStyle ?: FontStyle.Normal,
                        mergedStyle.fontSynthesis ?: FontSynthesis.All
                    )
                    composer.updateRememberedValue(resultState)
                    typefaceState = resultState
                }
                val state = typefaceState as State<*>
                // The cache object is created once for this group. After that, the comparison
                // below brings its inputs up to date on every composition.
                var cacheLayout = composer.rememberedValue()
                if (cacheLayout == Composer.Empty) {
                    val typeface = state.value
                    val newInstance = TextLayoutCache()
                    newInstance.layoutDirection = layoutDirection
                    newInstance.density = density
                    newInstance.fontFamilyResolver = fontFamilyResolver
                    newInstance.style = style
                    newInstance.typeface = typeface
                    newInstance.minSize = TextMetricsUtil.computeMinSize(style, density, fontFamilyResolver)
                    composer.updateRememberedValue(newInstance)
                    cacheLayout = newInstance
                }
                val textMetricsCache = cacheLayout as TextLayoutCache
                val typeface = state.value
                // If direction, density, resolver, merged style or typeface differs from what the
                // cache holds, all five are replaced and minSize is recomputed. After this block,
                // minSize matches the stored inputs.
                if (layoutDirection != textMetricsCache.layoutDirection || density != textMetricsCache.density || fontFamilyResolver != textMetricsCache.fontFamilyResolver || mergedStyle != textMetricsCache.style || typeface != textMetricsCache.typeface) {
                    textMetricsCache.layoutDirection = layoutDirection
                    textMetricsCache.density = density
                    textMetricsCache.fontFamilyResolver = fontFamilyResolver
                    textMetricsCache.style = mergedStyle
                    textMetricsCache.typeface = typeface
                    textMetricsCache.minSize = TextMetricsUtil.computeMinSize(mergedStyle, density, fontFamilyResolver)
                }
                val combined = Modifier
                // The measure lambda is rebuilt only when a different cache instance arrives.
                // Because the cache is updated in place, the existing lambda reads the latest
                // minSize at measure time.
                val changed2 = composer.changedInstance(textMetricsCache)
                var syntheticFunction = composer.rememberedValue()
                if (changed2 || syntheticFunction == Composer.Empty) {
                    syntheticFunction = UiLambda(textMetricsCache, 9)
                    composer.updateRememberedValue(syntheticFunction)
                }
                // The returned modifier starts from a fresh Modifier chain. Its measuring is done
                // by this class with kind 9.
                val result = combined.layout(syntheticFunction as MeasureScope.(Measurable, Constraints) -> MeasureResult)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return result
            }
            9 -> {
                // This is the measure step paired with kind 8. It measures the child with its
                // minimum width and height raised to the cached size but kept inside the incoming
                // range. It then reports a layout exactly the size of the measured child.
                val layoutCache = captured as TextLayoutCache
                val measureScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints

                // The cached minimum size packs width in the high 32 bits and height in the low 32 bits.
                val minSize = layoutCache.minSize
                // Example: minSize = (120 shl 32) or 40, with constraints of width 0..100 and
                // height 20..200. This gives minWidth 100, clamped down from 120, and minHeight
                // 40. The maximums are unchanged.
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = (minSize shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                        minHeight = (minSize and 0xFFFFFFFFL).toInt().coerceIn(constraints.minHeight, constraints.maxHeight)
                    )
                )
                return measureScope.layout(
                    placeable.width, placeable.height,
                    placementBlock = PlacementLambda(placeable, 0, 0, 1) as Placeable.PlacementScope.() -> Unit
                )
            }
            10 -> {
                // This applies a requested selection to the captured text field state and reports
                // whether the value changed. p1 and p2 are the start and end offsets. p3 says
                // whether they already index the original text.
                val selectionState = captured as TextFieldSelectionState
                val relativeToOriginalText = p3 as Boolean

                var start = p1 as Int
                var end = p2 as Int
                var update = false
                // Offsets not relative to the original text are mapped back through offsetMapping
                // before any comparison or range check. Each end is mapped separately.
                if (!relativeToOriginalText) {
                    start = selectionState.offsetMapping.transformedToOriginal(start)
                }
                if (!relativeToOriginalText) {
                    end = selectionState.offsetMapping.transformedToOriginal(end)
                }

                // Nothing happens, and false is returned, when the state is disabled or the mapped
                // range equals the current selection.
                if (selectionState.enabled && (start != selectionState.value.selection.start || end != selectionState.value.selection.end)) {
                    val minOffset = min(start, end)
                    val maxOffset = max(start, end)
                    // Both ends must lie within 0..text length. Because the check uses min and
                    // max, a reversed range such as start 3, end 1 passes, and it keeps its
                    // direction in the new TextRange.
                    if (minOffset >= 0 && maxOffset <= selectionState.value.annotatedString.length) {
                        // A collapsed cursor, or a range given in original coordinates, hides the
                        // handles and resets the handle state. A non-empty range in transformed
                        // coordinates marks the selection active instead.
                        if (relativeToOriginalText || start == end) {
                            val selectionManager = selectionState.imeHandler
                            selectionManager.setHandlesVisible(false)
                            selectionManager.setHandleState(SelectionAdjustment.None)
                        } else {
                            selectionState.imeHandler.setSelectionActive(true)
                        }
                        // The new value keeps the text and replaces only the selection. For five
                        // characters with start 3 and end 1, onValueChange receives TextRange(3,
                        // 1) and the method returns true.
                        selectionState.state.onValueChange.invoke(TextFieldValue(selectionState.value.annotatedString, TextRange(start, end)))
                        update = true
                    } else {
                        // This handles an out-of-range request, such as end 7 on five characters.
                        // The handles are hidden, the value is left unchanged, and false is
                        // returned.
                        val selectionManager = selectionState.imeHandler
                        selectionManager.setHandlesVisible(false)
                        selectionManager.setHandleState(SelectionAdjustment.None)
                    }
                }

                return update
            }
            else -> {
                // This builds the magnifier modifier for the captured ImeActionHandler. It
                // remembers a size state, a lambda keyed on the handler instance and a mapper
                // keyed on density, then wraps them into a composed modifier on the incoming
                // modifier.
                val manager = captured as ImeActionHandler
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                composer.startReplaceGroup(1980580247)
                if (isTraceInProgress()) {
                    traceEventStart(1980580247, changed, -1, "androidx.compose.foundation.text.selection.textFieldMagnifier.<anonymous> (TextFieldSelectionManager.android.kt:54)")
                }
                val density = composer.consume(LocalDensity)
                // The size state starts at IntSize.Zero. The same MutableState instance is handed
                // to both lambdas below.
                var sizeState = composer.rememberedValue()
                if (sizeState == Composer.Empty) {
                    sizeState = mutableStateOf(IntSize.Zero)
                    composer.updateRememberedValue(sizeState)
                }
                val state = sizeState as MutableState<IntSize>
                val managerChanged = composer.changedInstance(manager)
                var centerLambda = composer.rememberedValue()
                // The lambda built from the handler and the size state is rebuilt only when a
                // different handler instance is passed in.
                if (managerChanged || centerLambda == Composer.Empty) {
                    centerLambda = StateLambda(28, manager, state)
                    composer.updateRememberedValue(centerLambda)
                }
                val function = centerLambda as Function0<*>
                val densityChanged = composer.changed(density)
                var densityLambda = composer.rememberedValue()
                // The DensityMapper is rebuilt whenever density changes, so it always holds the
                // density current for this composition together with the shared size state.
                if (densityChanged || densityLambda == Composer.Empty) {
                    densityLambda = DensityMapper(density, state as MutableState<Any?>, 1)
                    composer.updateRememberedValue(densityLambda)
                }
                val function2 = densityLambda as Function1<*, *>
                val defaults = MagnifierDefaults.spec
                // composed defers building the modifier until each element using it is composed.
                // MagnifierFactory receives both remembered lambdas.
                val modifier2 = modifier.composed(
                    factory = MagnifierFactory(function, function2) as @Composable Modifier.() -> Modifier
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // This closes the group opened at the start of this body before the composed
                // modifier is returned.
                composer.endReplaceGroup()
                return modifier2
            }
        }
    }
}
