/*
 * Runs one of eleven unrelated bodies, chosen by the integer kind, behind a single Function3
 * object. The bodies are: card contents for the IP address, connection, statistic, routing rule
 * and upgrade dialogs; a pager snap-offset chooser; two pass-through calls; a text field tap
 * modifier; an animated magnifier modifier; and a context menu column. The two captured values,
 * first and second, are cast differently for each kind, and the three invoke arguments change
 * meaning per kind too. In every composable kind, arg1 is the Composer, arg2 is the changed-flag
 * Int and arg0 is unused. Kinds 8 and 9 return a Modifier, kind 5 returns a Float, kinds 6 and 7
 * return their delegate's result, and the rest return Unit.
 */
package app.ui

import app.state.b3_2
import app.actions.a8_2
import app.actions.b8_2
import app.actions.WrappedAction
import app.actions.o7_2
import app.actions.q5_2
import android.text.Spannable
import androidx.compose.runtime.Applier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import app.compat.Lowered.DisposableEffect
import app.compat.Lowered.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import app.compat.LoweredState.rememberUpdatedState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.compat.Lowered.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.compat.SpannableExtensions_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.RoutingRule
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import app.compat.BufferedChannel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.min
import java.util.SortedMap

/**
 * Holds the kind selector and two untyped captures. Any kind outside 0 to 9, including negative
 * values, falls into the context menu branch. The caller must pair each kind with captures whose
 * types match that branch's casts, or invoke throws a ClassCastException on the first mismatched
 * cast.
 */
class UiLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Produces kind 9 with the arguments swapped into primary order. The Function1 becomes first,
     * read as the magnifier modifier builder, and the Function0 becomes second, read as the
     * position provider, matching the casts in the kind 9 branch.
     */
    constructor(second: Function0<*>, first: Function1<*, *>) : this(9, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? = when (kind) {
        // Content of the "all IP addresses" dialog card
        0 -> {
            // Nullable cast: a null map is passed on to changedInstance and AddressGroupsContent
            // without any check here.
            val addresses = first as SortedMap<*, *>?
            val onDismiss = second as Function0<*>?
            val composer = arg1 as Composer
            val changed = arg2 as Int
            // The masked changed bits and the low bit go to shouldExecute. When it returns false,
            // nothing below is emitted and the whole group is skipped, so the remembered slots
            // further down are only visited on executing passes.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Trace markers are only written while a trace is being recorded, and each start
                // is matched by the traceEventEnd just before the branch finishes.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2029460082, changed, -1,
                        "com.example.everyproxy.ui.AllIPAddressesDialog.<anonymous>.<anonymous> (AllIPAddressesDialog.kt:83)"
                    )
                }
                val columnModifier = Modifier.fillMaxWidth()
                // The column policy comes from e0.s_2.a with top arrangement and start alignment;
                // it is applied to the node below through y.j1.e together with the current
                // composition locals.
                val columnPolicy = e0.s_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val columnConstructor = ComposeUiNode.Constructor
                // The applier check runs before any node call. startReusableNode then either
                // creates a ComposeUiNode on the first insertion or reuses the existing one on
                // recomposition. Every node opened this way must be closed later by a matching
                // endNode, or the node tree the composer builds is left unbalanced.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.e(ComposeUiNode, composer, columnPolicy, composer, columnLocals)
                // The materialized modifier and the key hash computed above are attached to the
                // node just opened; they must be set after createNode or useNode, since both
                // target the current node.
                Updater<ComposeUiNode>(composer).set(columnMaterialized, y.j1.c(ComposeUiNode, composer, columnKeyHash, composer))
                val titleModifier = Modifier.padding(top = 16.dp).fillMaxWidth()
                val title = stringResource(R.string.all_ip_addresses_dialog_title, composer, 0)
                o7_2.b(
                    title, titleModifier, Color.Unspecified, 22.sp, FontWeight.Bold, null, TextUnit.Unspecified,
                    TextAlign.Center, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 1597488, 0, 261036
                )
                // The list modifier chains e0.j1 with 1.0f and true, then pads 16.dp on the sides
                // and 8.dp on top; the bottom is left to the button row.
                val listModifier = Modifier.then(e0.j1(1.0f, true)).padding(start = 16.dp, top = 8.dp, end = 16.dp)
                val listArrangement = Arrangement.spacedBy(8.dp)
                // changedInstance compares by identity, so the list lambda is rebuilt only when a
                // different map object arrives; mutating the same map in place keeps the
                // remembered lambda.
                val addressesChanged = composer.changedInstance(addresses)
                var listContent = composer.rememberedValue()
                // Composer.Empty marks a slot that was never written, which is what the first
                // composition sees, so the lambda is also built then.
                if (addressesChanged || listContent === Composer.Empty) {
                    listContent = AddressGroupsContent(addresses, 9)
                    composer.updateRememberedValue(listContent)
                }
                // The remembered lambda is passed as the content argument, with listModifier and
                // the 8.dp spacing from listArrangement between its entries.
                g0.c_2.a(
                    24576, 494, null, composer, null, listModifier, listArrangement, null, null,
                    listContent as Function1<*, *>, null, false
                )
                val buttonRowModifier = Modifier.padding(top = 8.dp).fillMaxWidth()
                // The button row puts its children at the end edge, so the single dismiss button
                // sits on the trailing side.
                val rowPolicy = e0.b2.a(Arrangement.End, Alignment.Top, composer, 6)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(buttonRowModifier)
                val rowConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.f(ComposeUiNode, composer, rowPolicy, composer, rowLocals)
                Updater<ComposeUiNode>(composer).set(rowMaterialized, y.j1.c(ComposeUiNode, composer, rowKeyHash, composer))
                // changed compares onDismiss by equality. An unequal new callback rebuilds the
                // WrappedAction tagged 2, while an equal one keeps the remembered wrapper, so the
                // button receives a stable click callback across recompositions.
                val dismissChanged = composer.changed(onDismiss)
                var onClick = composer.rememberedValue()
                if (dismissChanged || onClick === Composer.Empty) {
                    onClick = WrappedAction(2, onDismiss)
                    composer.updateRememberedValue(onClick)
                }
                a1.t_2.b(
                    onClick as Function0<*>, null, false, null, null, null,
                    AllIPAddressesDialogSingletons.dismissButtonContent, composer, 805306368, 510
                )
                // Closes the button row first, then the outer column, in reverse order of opening;
                // dropping or swapping either call unbalances the node tree.
                composer.endNode()
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Content of the connections dialog card
        1 -> {
            // stats must hold a TrafficState. It is dereferenced with !! below, so a null stats
            // throws on the first executing pass.
            val stats = first as MutableState<*>?
            val onDismiss = second as Function0<*>?
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -777428598, changed, -1,
                        "com.example.everyproxy.ui.ConnectionsDialog.<anonymous>.<anonymous> (ConnectionsDialog.kt:107)"
                    )
                }
                val columnModifier = Modifier.fillMaxWidth()
                val columnPolicy = e0.s_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val columnConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.e(ComposeUiNode, composer, columnPolicy, composer, columnLocals)
                Updater<ComposeUiNode>(composer).set(columnMaterialized, y.j1.c(ComposeUiNode, composer, columnKeyHash, composer))
                val titleModifier = Modifier.padding(top = 16.dp).fillMaxWidth()
                val title = stringResource(R.string.connections_dialog_title, composer, 0)
                o7_2.b(
                    title, titleModifier, Color.Unspecified, 22.sp, FontWeight.Bold, null, TextUnit.Unspecified,
                    TextAlign.Center, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 1597488, 0, 261036
                )
                // A modifier 8.dp high goes to e0.d1_2.c between the title and the stats row.
                e0.d1_2.c(Modifier.height(8.dp), composer, 6)
                val statsModifier = Modifier.fillMaxWidth().padding(16.dp)
                // The stats row spaces its two cards 16.dp apart and pads the row 16.dp on every
                // side.
                val statsPolicy = e0.b2.a(Arrangement.spacedBy(16.dp), Alignment.Top, composer, 6)
                val statsKeyHash = composer.compositeKeyHashCode.hashCode()
                val statsLocals = composer.currentCompositionLocalMap
                val statsMaterialized = composer.materialize(statsModifier)
                val statsConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(statsConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.f(ComposeUiNode, composer, statsPolicy, composer, statsLocals)
                Updater<ComposeUiNode>(composer).set(statsMaterialized, y.j1.c(ComposeUiNode, composer, statsKeyHash, composer))
                // Both counters are read through longValue and shown as decimal strings, for
                // example 3 active connections shows as "3". Reading stats.value during
                // composition means a new value makes this scope recompose. Each card gets
                // e0.e2_2.a with 1.0f.
                StatCard(
                    stringResource(R.string.connections_dialog_connections, composer, 0),
                    (stats!!.value as TrafficState).activeConnections.longValue.toString(),
                    e0.e2_2.a(Modifier, 1.0f), composer, 0
                )
                StatCard(
                    stringResource(R.string.connections_dialog_devices, composer, 0),
                    (stats.value as TrafficState).linkedDevicesWithActiveConnections.longValue.toString(),
                    e0.e2_2.a(Modifier, 1.0f), composer, 0
                )
                // Closes only the stats row; the outer column stays open for the list and the
                // button row.
                composer.endNode()
                val listModifier = Modifier.then(e0.j1(1.0f, true))
                // Only the bottom gets padding: start, top and end are zero and bottom is 16.dp,
                // keeping the last entry clear of the buttons.
                val listPadding = PaddingValues(0.dp, 0.dp, 0.dp, 16.dp)
                // This slot has no key, unlike the address list. ConnectionsListContent is built
                // once with the first stats object and is kept even if a different MutableState is
                // passed later.
                var listContent = composer.rememberedValue()
                if (listContent === Composer.Empty) {
                    listContent = ConnectionsListContent(stats, 0)
                    composer.updateRememberedValue(listContent)
                }
                g0.c_2.a(
                    805306752, 506, null, composer, null, listModifier, null, listPadding, null,
                    listContent as Function1<*, *>, null, false
                )
                val buttonRowModifier = Modifier.padding(top = 8.dp).fillMaxWidth()
                val rowPolicy = e0.b2.a(Arrangement.End, Alignment.Top, composer, 6)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(buttonRowModifier)
                val rowConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.f(ComposeUiNode, composer, rowPolicy, composer, rowLocals)
                Updater<ComposeUiNode>(composer).set(rowMaterialized, y.j1.c(ComposeUiNode, composer, rowKeyHash, composer))
                val dismissChanged = composer.changed(onDismiss)
                var onClick = composer.rememberedValue()
                if (dismissChanged || onClick === Composer.Empty) {
                    // Same remember pattern as the address dialog, but the WrappedAction is tagged
                    // 8.
                    onClick = WrappedAction(8, onDismiss)
                    composer.updateRememberedValue(onClick)
                }
                a1.t_2.b(
                    onClick as Function0<*>, null, false, null, null, null,
                    ConnectionsDialogSingletons.dismissButtonContent, composer, 805306368, 510
                )
                // Closes the button row, then the outer column; the stats row was closed earlier,
                // so three nodes are opened and three closed.
                composer.endNode()
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Content of a single statistic card
        2 -> {
            // Both captures are non-null String casts, and first is the value, not the label. The
            // value is drawn first, at 20.sp ExtraBold, with the label under it.
            val value = first as String
            val label = second as String
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1115584821, changed, -1,
                        "com.example.everyproxy.ui.StatCard.<anonymous> (ConnectionsDialog.kt:194)"
                    )
                }
                val columnModifier = Modifier.padding(12.dp).fillMaxWidth()
                // The column centres its children horizontally, so the number and label line up in
                // the middle of the card, which is padded 12.dp.
                val columnPolicy = e0.s_2.a(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
                val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val columnConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.e(ComposeUiNode, composer, columnPolicy, composer, columnLocals)
                Updater<ComposeUiNode>(composer).set(columnMaterialized, y.j1.c(ComposeUiNode, composer, columnKeyHash, composer))
                o7_2.b(
                    value, null, Color.Unspecified, 20.sp, FontWeight.ExtraBold, null, TextUnit.Unspecified, null,
                    TextUnit.Unspecified, 0, false, 0, 0, null, composer, 1597440, 0, 262062
                )
                if (isTraceInProgress()) {
                    traceEventStart(
                        -942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)"
                    )
                }
                // The typography object is taken with composer.consume from b8_2.a, and its o
                // style is used for the label text. The inner trace pair only brackets that read.
                val typography = composer.consume(b8_2.a) as a8_2
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                o7_2.b(
                    label, null, Color.Unspecified, TextUnit.Unspecified, null, null, TextUnit.Unspecified, null,
                    TextUnit.Unspecified, 0, false, 0, 0, typography.o, composer, 0, 0, 131070
                )
                // One endNode for the single column opened in this card.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Content of a routing rule card
        3 -> {
            // Both casts are nullable, but rule is dereferenced with !! when the from address is
            // built, so a null rule throws on the first executing pass.
            val rule = first as RoutingRule?
            val onRemove = second as Function0<*>?
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -299410198, changed, -1,
                        "com.example.everyproxy.ui.RoutingRuleCard.<anonymous> (ProxyEditDialog.kt:771)"
                    )
                }
                val columnModifier = Modifier.padding(8.dp).fillMaxWidth()
                val columnPolicy = e0.s_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val columnConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.e(ComposeUiNode, composer, columnPolicy, composer, columnLocals)
                Updater<ComposeUiNode>(composer).set(columnMaterialized, y.j1.c(ComposeUiNode, composer, columnKeyHash, composer))
                // The from label uses style o recoloured with the f colour from q5_2.e; the to
                // label below uses the same colour plus a monospace family.
                o7_2.b(
                    stringResource(R.string.proxy_dialog_routing_rules_from, composer, 0), null, Color.Unspecified,
                    TextUnit.Unspecified, null, null, TextUnit.Unspecified, null, TextUnit.Unspecified, 0, false, 0, 0,
                    q5_2.f(composer).o.copy(color = q5_2.e(composer).f), composer, 0, 0, 131070
                )
                // Each endpoint is formatted as host:port with a string template, so host "proxy"
                // and port 8080 give "proxy:8080". Both address texts use style l in medium
                // monospace, indented 8.dp.
                val fromAddress = "${rule!!.from.host}:${rule.from.port}"
                val fromStyle = q5_2.f(composer).l.copy(fontWeight = FontWeight.Medium, fontFamily = FontFamily.Monospace)
                o7_2.b(
                    fromAddress, Modifier.padding(start = 8.dp), Color.Unspecified,
                    TextUnit.Unspecified, null, null, TextUnit.Unspecified, null, TextUnit.Unspecified, 0, true, 0, 0,
                    fromStyle, composer, 48, 3072, 122876
                )
                // A 4.dp-high modifier separates the from block from the to block, and the same
                // gap follows the to block before the action row.
                e0.d1_2.c(Modifier.height(4.dp), composer, 6)
                val toLabel = stringResource(R.string.proxy_dialog_routing_rules_to, composer, 0)
                val toLabelStyle = q5_2.f(composer).o
                o7_2.b(
                    toLabel, null, Color.Unspecified, TextUnit.Unspecified, null, null, TextUnit.Unspecified, null,
                    TextUnit.Unspecified, 0, false, 0, 0,
                    toLabelStyle.copy(color = q5_2.e(composer).f, fontFamily = FontFamily.Monospace),
                    composer, 0, 0, 131070
                )
                val toAddress = "${rule.to.host}:${rule.to.port}"
                val toStyle = q5_2.f(composer).l.copy(fontWeight = FontWeight.Medium, fontFamily = FontFamily.Monospace)
                o7_2.b(
                    toAddress, Modifier.padding(start = 8.dp), Color.Unspecified,
                    TextUnit.Unspecified, null, null, TextUnit.Unspecified, null, TextUnit.Unspecified, 0, true, 0, 0,
                    toStyle, composer, 48, 3072, 122876
                )
                e0.d1_2.c(Modifier.height(4.dp), composer, 6)
                val actionsModifier = Modifier.padding(end = 8.dp)
                val rowPolicy = e0.b2.a(Arrangement.Start, Alignment.Top, composer, 0)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(actionsModifier)
                val rowConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.f(ComposeUiNode, composer, rowPolicy, composer, rowLocals)
                Updater<ComposeUiNode>(composer).set(rowMaterialized, y.j1.c(ComposeUiNode, composer, rowKeyHash, composer))
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                // e0.d1_2.c receives a modifier built from e0.j1 with 1.0f capped at
                // Float.MAX_VALUE, placed ahead of the remove label in the row.
                e0.d1_2.c(Modifier.then(e0.j1(1.0f.coerceAtMost(Float.MAX_VALUE), true)), composer, 0)
                val removeLabel = stringResource(R.string.remove, composer, 0)
                val removeColor = q5_2.e(composer).a
                val removeWeight = FontWeight.Bold
                val removeStyle = q5_2.f(composer).l
                // onRemove is wrapped in a WrappedAction tagged 15, rebuilt only when onRemove
                // changes by equality. The clickable lambda calls the remembered wrapper, so a tap
                // runs the wrapper for the most recent onRemove.
                val removeChanged = composer.changed(onRemove)
                var onRemoveClick = composer.rememberedValue()
                if (removeChanged || onRemoveClick === Composer.Empty) {
                    onRemoveClick = WrappedAction(15, onRemove)
                    composer.updateRememberedValue(onRemoveClick)
                }
                // The remove label uses colour a from q5_2.e, bold weight and style l, and the
                // whole text is the click target.
                o7_2.b(
                    removeLabel, Modifier.clickable { (onRemoveClick as Function0<*>)() }, removeColor,
                    TextUnit.Unspecified, removeWeight, null, TextUnit.Unspecified, null, TextUnit.Unspecified, 0,
                    false, 0, 0, removeStyle, composer, 1572864, 0, 131000
                )
                // Closes the action row, then the card column: two nodes opened, two closed.
                composer.endNode()
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Content of an upgrade offer card
        4 -> {
            // price may be null and only feeds the price text; product is cast as non-null, so a
            // null product throws.
            val price = first as ProductDetails.OneTimePurchaseOfferDetails?
            val product = second as ProductDetails
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1582356264, changed, -1,
                        "com.example.everyproxy.ui.UpgradeCard.<anonymous> (UpgradeDialog.kt:289)"
                    )
                }
                val rowModifier = Modifier.padding(16.dp)
                // The row centres children vertically, so the text column and the price stay
                // aligned on the same midline whatever the description's height.
                val rowPolicy = e0.b2.a(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                val rowConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.f(ComposeUiNode, composer, rowPolicy, composer, rowLocals)
                Updater<ComposeUiNode>(composer).set(rowMaterialized, y.j1.c(ComposeUiNode, composer, rowKeyHash, composer))
                if (!(1.0f > 0.0)) {
                    f0.a_2.a("invalid weight; must be greater than zero")
                }
                // The text column modifier carries e0.j1 with 1.0f capped at Float.MAX_VALUE,
                // built the same way as in the routing rule row.
                val textColumnModifier = Modifier.then(e0.j1(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                val columnPolicy = e0.s_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(textColumnModifier)
                val columnConstructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnConstructor)
                } else {
                    composer.useNode()
                }
                y.j1.e(ComposeUiNode, composer, columnPolicy, composer, columnLocals)
                Updater<ComposeUiNode>(composer).set(columnMaterialized, y.j1.c(ComposeUiNode, composer, columnKeyHash, composer))
                val name = product.name
                o7_2.b(
                    name, null, Color.Unspecified, 16.sp, FontWeight.Bold, null, TextUnit.Unspecified, null,
                    TextUnit.Unspecified, 0, false, 0, 0, null, composer, 1597440, 0, 262062
                )
                val description = product.description
                val descriptionSize = 12.sp
                val descriptionLineHeight = 16.sp
                if (isTraceInProgress()) {
                    traceEventStart(
                        -561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)"
                    )
                }
                // The colour-scheme key is kept in a local so the same key is consumed twice.
                // onSurfaceVariant colours the 12.sp description with a 16.sp line height, and
                // primary colours the price.
                val colorSchemeLocal = a1.z0_2.a
                val descriptionColors = composer.consume(colorSchemeLocal) as ColorScheme
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                o7_2.b(
                    description, null, descriptionColors.onSurfaceVariant, descriptionSize, null, null, TextUnit.Unspecified, null,
                    descriptionLineHeight, 0, false, 0, 0, null, composer, 24576, 48, 260074
                )
                // Closes the text column only, so the price text that follows becomes a sibling of
                // the column inside the row.
                composer.endNode()
                // With no one-time offer, the price shows as an empty string instead of failing.
                val priceText = price?.formattedPrice ?: ""
                val priceSize = 18.sp
                if (isTraceInProgress()) {
                    traceEventStart(
                        -561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)"
                    )
                }
                val priceColors = composer.consume(colorSchemeLocal) as ColorScheme
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                o7_2.b(
                    priceText, null, priceColors.primary, priceSize, FontWeight.Black, null, TextUnit.Unspecified, null,
                    TextUnit.Unspecified, 0, false, 0, 0, null, composer, 1597440, 0, 262058
                )
                // Closes the row; this card opens two nodes and closes two.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Picks the snap offset of a pager fling
        5 -> {
            // Returns one of the two candidate offsets passed as lowerBound and upperBound. first
            // supplies the pager measurements and density, and second can invert which side counts
            // as forward.
            val pagerState = first as i0.b_2
            val layoutDirection = second as LayoutDirection?
            val velocity = arg0 as Float
            var lowerBound = arg1 as Float
            val upperBound = arg2 as Float
            // isForward starts from n4.a_2.s for this velocity. It is inverted for any
            // non-vertical orientation whose layout direction is not Ltr, including a null
            // direction, so a mirrored layout swaps which bound counts as forward.
            var isForward = n4.a_2.s(pagerState, velocity)
            val orientation = pagerState.n().e
            var direction = 0
            if (orientation != b3_2.Vertical && layoutDirection != LayoutDirection.Ltr) {
                isForward = !isForward
            }
            val pageSize = pagerState.n().b
            // A zero page size gives a fraction of 0, which avoids dividing by zero; otherwise the
            // offset from n4.a_2.k is divided by the page size.
            val offsetFraction = if (pageSize == 0) {
                0.0f
            } else {
                n4.a_2.k(pagerState) / pageSize
            }
            // Only the part beyond whole pages is kept. For example, 2.7 gives 0.7, and -1.3 gives
            // -0.3 because toInt truncates toward zero.
            val fractionalPart = offsetFraction - offsetFraction.toInt()
            val density = pagerState.q
            // If the velocity magnitude reaches the threshold b0.m_2.a converted to pixels,
            // direction becomes 1 for a positive velocity and 2 otherwise. Slower flings keep
            // direction 0 and settle by position.
            if (!(abs(velocity) < with(density) { b0.m_2.a.toPx() })) {
                direction = if (velocity > 0.0f) 1 else 2
            }
            if (direction == 0) {
                // With no direction: more than half a page past takes upper when isForward.
                // Otherwise, a fraction reaching min(g0 px, p()/2)/p() takes upper when not
                // forward, and failing that the bound nearer zero wins, upper on a tie. Example:
                // p() 100 and 20 px give 0.2. A fraction of 0.3 takes upper only when isForward is
                // false, while 0.1 falls through and bounds -30 and 70 return -30.
                val takeUpperBound = if (abs(fractionalPart) > 0.5f) {
                    isForward
                } else if (abs(offsetFraction) >= abs(min(with(pagerState.q) { i0.g0_2.a.toPx() }, pagerState.p() / 2.0f) / pagerState.p())) {
                    !isForward
                } else {
                    !(abs(lowerBound) < abs(upperBound))
                }
                if (takeUpperBound) {
                    lowerBound = upperBound
                }
            } else if (direction != 1) {
                if (direction != 2) {
                    lowerBound = 0.0f
                }
            } else {
                // Direction 1, a positive fling at or above the threshold, always returns
                // upperBound; direction 2 leaves lowerBound as passed in.
                lowerBound = upperBound
            }
            lowerBound
        }

        // Kind 6 forwards first as a Spannable, second as a four-argument function, arg0 as a
        // SpanStyle and arg1 and arg2 as Int values, returning whatever the delegate returns.
        6 -> SpannableExtensions_androidKt.a(
            first as Spannable?, second as Function4<*, *, *, *, *>?, arg0 as SpanStyle?, arg1 as Int, arg2 as Int
        )

        // Kind 7 forwards first as a Function1, second uncast, arg0 as a Throwable, arg1 uncast
        // and arg2 as a CoroutineContext, returning the delegate's result.
        7 -> BufferedChannel.c(first as Function1<*, *>?, second, arg0 as Throwable?, arg1, arg2 as CoroutineContext?)

        // Tap and press handling for a text field
        8 -> {
            val onTap = first as Function1<*, *>?
            val interactionSource = second as c0.j_2?
            val composer = arg1 as Composer
            val changed = arg2 as Int
            // Kind 8 builds a Modifier inside a replace group, so its remembered values live in
            // their own group, closed by endReplaceGroup before the result is returned.
            composer.startReplaceGroup(-102778667)
            if (isTraceInProgress()) {
                traceEventStart(
                    -102778667, changed, -1,
                    "androidx.compose.foundation.text.tapPressTextFieldModifier.<anonymous> (TextFieldPressGestureFilter.kt:40)"
                )
            }
            // Slots are read by position, so the scope, the press state, the updated onTap, the
            // dispose lambda and the gesture handler must keep this order on every pass. Otherwise
            // each rememberedValue would return another slot's object. The scope is created only
            // on the first pass.
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(rememberedScope)
            }
            val coroutineScope = rememberedScope as CoroutineScope
            var rememberedPress = composer.rememberedValue()
            if (rememberedPress === Composer.Empty) {
                // Holds the current press, starting as null. The same state object is given to
                // both the dispose lambda and the gesture handler, so both work on one value.
                rememberedPress = mutableStateOf<Any?>(null)
                composer.updateRememberedValue(rememberedPress)
            }
            val pressInteraction = rememberedPress as MutableState<*>
            val currentOnTap = rememberUpdatedState(onTap, composer, 0)
            val sourceChanged = composer.changed(interactionSource)
            var disposeEffect = composer.rememberedValue()
            // A new interactionSource rebuilds the lambda tagged 4, which receives
            // pressInteraction and the source. It is handed to DisposableEffect keyed on that same
            // source.
            if (sourceChanged || disposeEffect === Composer.Empty) {
                disposeEffect = kotlinx.coroutines.android.a_2(4, pressInteraction, interactionSource)
                composer.updateRememberedValue(disposeEffect)
            }
            DisposableEffect(interactionSource, disposeEffect as Function1<*, *>, composer, 0)
            // Non-short-circuit or evaluates all three changed calls on every pass. This matters
            // because each call consumes a slot, and with || a true first result would skip the
            // others and shift every later slot.
            val keysChanged = composer.changedInstance(coroutineScope) or composer.changed(interactionSource) or composer.changed(currentOnTap)
            var gestureHandler = composer.rememberedValue()
            if (keysChanged || gestureHandler === Composer.Empty) {
                // m0.x1 receives the scope, the press state, the source and currentOnTap. It is
                // rebuilt when any of the three keys above differ.
                gestureHandler = m0.x1(coroutineScope, pressInteraction, interactionSource, currentOnTap)
                composer.updateRememberedValue(gestureHandler)
            }
            // The handler is attached with pointerInput keyed on interactionSource, so a new
            // source gives a new key as well as a new handler.
            val result = Modifier.pointerInput(interactionSource, gestureHandler as PointerInputEventHandler)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            result
        }

        // Animated selection magnifier
        9 -> {
            val positionProvider = second as Function0<*>
            val magnifierModifier = first as (Any?) -> Any?
            val composer = arg1 as Composer
            val changed = arg2 as Int
            composer.startReplaceGroup(759876635)
            if (isTraceInProgress()) {
                traceEventStart(
                    759876635, changed, -1,
                    "androidx.compose.foundation.text.selection.animatedSelectionMagnifier.<anonymous> (SelectionMagnifier.kt:64)"
                )
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1589795249, 0, -1,
                    "androidx.compose.foundation.text.selection.rememberAnimatedMagnifierPosition (SelectionMagnifier.kt:73)"
                )
            }
            // The derived state is built from positionProvider only on the first pass. A different
            // provider passed on a later recomposition does not replace it.
            var rememberedTarget = composer.rememberedValue()
            if (rememberedTarget === Composer.Empty) {
                rememberedTarget = derivedStateOf(positionProvider)
                composer.updateRememberedValue(rememberedTarget)
            }
            val targetState = rememberedTarget as State<*>
            var rememberedAnimatable = composer.rememberedValue()
            if (rememberedAnimatable === Composer.Empty) {
                // The starting value is the target's current value cast to Offset, so the provider
                // must yield an Offset. It is created once, along with x0.m0_2.b, x0.m0_2.c and 8.
                rememberedAnimatable = w.c_2(targetState.value as Offset, x0.m0_2.b, x0.m0_2.c, 8)
                composer.updateRememberedValue(rememberedAnimatable)
            }
            val animatable = rememberedAnimatable as w.c_2
            val animatableChanged = composer.changedInstance(animatable)
            var followEffect = composer.rememberedValue()
            // a0.j_2 gets the target state and the animatable, and is rebuilt only when the
            // animatable instance changes, which by the remember above happens only when its slot
            // was empty.
            if (animatableChanged || followEffect === Composer.Empty) {
                followEffect = a0.j_2(targetState, animatable, null, 17)
                composer.updateRememberedValue(followEffect)
            }
            // Keyed on Unit, so LaunchedEffect keeps the same key on every recomposition.
            LaunchedEffect(Unit, followEffect as Function2<*, *, *>, composer, 6)
            val animationState = animatable.c
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val stateChanged = composer.changed(animationState)
            var animatedPosition = composer.rememberedValue()
            // The position lambda from b1.x_2 wraps the animatable's state object c and is rebuilt
            // only when that object changes.
            if (stateChanged || animatedPosition === Composer.Empty) {
                animatedPosition = b1.x_2(animationState, 6)
                composer.updateRememberedValue(animatedPosition)
            }
            // magnifierModifier gets the position lambda, and its result must be a Modifier, or
            // the cast throws.
            val result = magnifierModifier(animatedPosition as Function0<*>) as Modifier
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The inner trace was already ended after the remember steps, so this end closes the
            // outer one, and endReplaceGroup pairs with the startReplaceGroup at the top of the
            // branch.
            composer.endReplaceGroup()
            result
        }

        // Context menu column content
        else -> {
            val buildItems = first as (Any?) -> Any?
            val colors = second as z.c_2?
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -250345048, changed, -1,
                        "androidx.compose.foundation.contextmenu.ContextMenuColumnBuilder.<anonymous> (ContextMenuUi.kt:134)"
                    )
                }
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope === Composer.Empty) {
                    // The menu scope is created once from z.b_2.a and then reused on every
                    // executing pass of this group.
                    rememberedScope = z.d_2(z.b_2.a)
                    composer.updateRememberedValue(rememberedScope)
                }
                val menuScope = rememberedScope as z.d_2
                // Since the same scope object survives between passes, its b collection is cleared
                // first. Whatever buildItems put there on an earlier pass is dropped before
                // buildItems runs again and menuScope.a renders with colors.
                menuScope.b.clear()
                buildItems(menuScope)
                menuScope.a(colors, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
