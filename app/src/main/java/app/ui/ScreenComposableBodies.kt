/*
 * Dispatches on the id field to one of twenty-nine composable bodies or, for id 26, a
 * start-alignment offset, all behind one Function2. Each composable body takes a Composer and an
 * Int change mask. It skips its group when the mask and the composer allow; otherwise it emits
 * icons, text or hand-built node trees, wrapped in trace events only while tracing runs. invoke
 * holds most bodies inline and forwards ids 22 to 25, 27 and 28 to private methods. In the banner
 * bodies every startReusableNode must meet exactly one endNode in nesting order, and cases 8 and
 * 18 depend on the fixed order of their remembered slots.
 */
package app.ui

import app.actions.AppTheme
import androidx.compose.material3.SnackbarHostState
import app.actions.IconComposables
import app.actions.TextComposables
import app.actions.TextStyleLocals
import app.actions.TextStyles
import com.daldalix.everyproxy.model.ProxyAddress
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyType
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compat.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.compat.colorResource
import app.compat.Lowered.painterResource
import app.compat.Lowered.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldalix.everyproxy.R
import icons.IconSet
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.PaddingModifiers
import layout.RowLayout
import layout.SizeModifiers
import layout.WeightModifier
import theme.NodeUpdater
import util.Preconditions

/**
 * Composable lambda bodies of several screens, chosen by [id].
 * Id 26 instead aligns a size to the start for a layout direction.
 */
class ScreenComposableBodies(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /** SessionLogDialog.kt */
    private fun sessionLogIconAtLine641(p1: Any?, p2: Any?): Any? {
        // p1 must be the Composer and p2 the Int change mask handed in by the caller. A null or
        // differently typed argument makes these casts throw before anything is emitted.
        val composer = p1 as Composer
        val changed = p2 as Int
        // Only the low two bits of changed choose between running and skipping. With changed = 2
        // the first argument is false and the composer may skip; 0, 1 or 3 pass true. The low bit
        // alone (changed and 1) goes as the second argument, and a false result sends control to
        // skipToGroupEnd below.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                // Trace key and label are recorded only while a system trace is running. Across
                // the session-log bodies for ids 19 to 25, the key and the label are the only
                // differences between them.
                traceEventStart(
                    -434082931, changed, -1,
                    "com.daldalix.everyproxy.ui.ComposableSingletons\$SessionLogDialogKt.lambda\$-434082931.<anonymous> (SessionLogDialog.kt:641)"
                )
            }
            // Draws the session-log vector from IconSet with a 14 dp size modifier and no content
            // description. The vector is fetched again on every run that is not skipped.
            IconComposables.vectorIcon(
                imageVector = IconSet.sessionLogIcon(),
                contentDescription = null,
                modifier = SizeModifiers.size(Modifier, 14.dp),
                composer = composer,
            )
            // Closes the trace section opened above; the end is guarded by the same
            // isTraceInProgress check as the start.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the icon emitted by the previous run, and nothing else in this body
            // is evaluated.
            composer.skipToGroupEnd()
        }
        // Function2 needs a return value, so Unit is returned whether the body ran or skipped.
        return Unit
    }

    /** SessionLogDialog.kt */
    private fun sessionLogIconAtLine649(p1: Any?, p2: Any?): Any? {
        // Reached through id 23. It is identical to sessionLogIconAtLine641 except for the trace
        // key and label, so a change made here does not reach the other session-log bodies.
        val composer = p1 as Composer
        val changed = p2 as Int
        // Same skip rule as the other bodies: the body runs unless the low two bits of changed
        // equal 2 and the composer agrees to skip.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    663234958, changed, -1,
                    "com.daldalix.everyproxy.ui.ComposableSingletons\$SessionLogDialogKt.lambda\$663234958.<anonymous> (SessionLogDialog.kt:649)"
                )
            }
            // Same 14 dp session-log icon with a null description as in every session-log body.
            IconComposables.vectorIcon(
                imageVector = IconSet.sessionLogIcon(),
                contentDescription = null,
                modifier = SizeModifiers.size(Modifier, 14.dp),
                composer = composer,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skips to the end of this group, leaving the icon from the previous run in place.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** SessionLogDialog.kt */
    private fun sessionLogIconAtLine658(p1: Any?, p2: Any?): Any? {
        // Reached through id 24. The body matches the other session-log methods apart from its
        // trace key and label.
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    781815670, changed, -1,
                    "com.daldalix.everyproxy.ui.ComposableSingletons\$SessionLogDialogKt.lambda\$781815670.<anonymous> (SessionLogDialog.kt:658)"
                )
            }
            IconComposables.vectorIcon(
                imageVector = IconSet.sessionLogIcon(),
                contentDescription = null,
                modifier = SizeModifiers.size(Modifier, 14.dp),
                composer = composer,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // As in the other bodies, a skip leaves the earlier output untouched.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** SessionLogDialog.kt */
    private fun sessionLogIconAtLine666(p1: Any?, p2: Any?): Any? {
        // Reached through id 25, the last of the four forwarded session-log bodies.
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -945625299, changed, -1,
                    "com.daldalix.everyproxy.ui.ComposableSingletons\$SessionLogDialogKt.lambda\$-945625299.<anonymous> (SessionLogDialog.kt:666)"
                )
            }
            IconComposables.vectorIcon(
                imageVector = IconSet.sessionLogIcon(),
                contentDescription = null,
                modifier = SizeModifiers.size(Modifier, 14.dp),
                composer = composer,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** BraveBanner.kt */
    private fun braveBanner(p1: Any?, p2: Any?): Any? {
        // Reached through id 27. The casts and skip rule are the same as in the icon bodies. The
        // difference is that this body emits a node tree by hand: a row holding a logo box, a
        // divider box, a weighted text column and a chevron icon.
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1964518585, changed, -1,
                    "com.daldalix.everyproxy.ui.advertising.ComposableSingletons\$BraveBannerKt.lambda\$-1964518585.<anonymous> (BraveBanner.kt:58)"
                )
            }
            // Each child modifier below starts from this bare Modifier, so the fill and padding
            // apply only to the row.
            val modifier = Modifier
            // This one fill element is chained onto both the row and the logo icon inside the logo
            // box.
            val fillElement = SizeModifiers.fillElement
            val filledModifier = modifier.then(fillElement)
            val edgeSize = 20.dp
            // The row keeps 20 dp before its first child and 16 dp after its last. edgeSize is
            // used again as the chevron's size at the end.
            val rowModifier = PaddingModifiers.padding(filledModifier, start = edgeSize, end = 16.dp)
            val centerVertically = Alignment.CenterVertically
            // Children are placed from the leading edge and centred on the row's vertical axis.
            val rowPolicy = RowLayout.rowPolicy(Arrangements.horizontalStart, centerVertically, composer)
            // The key hash and locals are read before the node is opened, at the position the row
            // occupies in the composition. They are later handed to the node through the updater.
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            // materializeModifier resolves the modifier chain against this composer before the
            // chain is set on the node.
            val rowMaterialized = composer.materializeModifier(rowModifier)
            val uiNode = ComposeUiNode
            val rowConstructor = uiNode.Constructor
            // A node can be emitted only into a composition with an applier. invalidApplier from
            // the Compose runtime throws when there is none, before any node is opened.
            if (composer.applier == null) {
                invalidApplier()
            }
            // Opens the row; every child below is emitted inside it until the final endNode of
            // this body.
            composer.startReusableNode()
            // When the composer is inserting (first composition, or a new position), a fresh
            // ComposeUiNode is created from the constructor. Otherwise the node already at this
            // slot is reused.
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            // The updater targets the node just created or reused, so these writes must follow
            // createNode or useNode and come before the first child.
            val rowUpdater = Updater<ComposeUiNode>(composer)
            // Sets the row's measure policy and the composition locals read above on that node.
            NodeUpdater.setRowPolicy(uiNode, composer, rowPolicy, composer, rowLocals)
            // Sets the materialized modifier through the setter built with the key hash, so a
            // reused node picks up the current padding and fill.
            rowUpdater.set(rowMaterialized, NodeUpdater.modifierSetter(uiNode, composer, rowKeyHash, composer))

            // Logo
            val logoBoxModifier = SizeModifiers.width(SizeModifiers.height(modifier, 40.dp), 100.dp)
            // The logo box is 100 dp wide and 40 dp tall, with its content placed at the start
            // edge and centred vertically.
            val logoBoxPolicy = BoxLayout.boxPolicy(Alignment.CenterStart, false)
            // Each node reads its own key hash and locals at its own position, which is why these
            // reads repeat per node instead of reusing the row's values.
            val logoBoxKeyHash = composer.compositeKeyHashCode.hashCode()
            val logoBoxLocals = composer.currentCompositionLocalMap
            val logoBoxMaterialized = composer.materializeModifier(logoBoxModifier)
            val logoBoxConstructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            // Opens the logo box as the row's first child; the endNode right after the logo icon
            // closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(logoBoxConstructor)
            } else {
                composer.useNode()
            }
            val logoBoxUpdater = Updater<ComposeUiNode>(composer)
            NodeUpdater.setBoxPolicy(uiNode, composer, logoBoxPolicy, composer, logoBoxLocals)
            logoBoxUpdater.set(logoBoxMaterialized, NodeUpdater.modifierSetter(uiNode, composer, logoBoxKeyHash, composer))
            // The logo painter fills the whole box through the shared fill element and is drawn
            // with Color.Unspecified as its tint argument.
            val logo = painterResource(R.drawable.brave_logo, composer, 0)
            val unspecified = Color.Unspecified
            val logoModifier = modifier.then(fillElement)
            // The logo's content description is a literal string, not a string resource.
            IconComposables.painterIcon(logo, "Brave Browser", logoModifier, unspecified, composer)
            // Closes the logo box, so the next nodes become children of the row again.
            composer.endNode()

            // Divider
            val dividerModifier = SizeModifiers.height(
                SizeModifiers.width(PaddingModifiers.paddingSymmetric(modifier, horizontal = 12.dp), 1.dp),
                30.dp
            )
            // The divider chain is 12 dp of padding on each side, then a 1 dp width and a 30 dp
            // height, with the background appended last. Its colour is the accent resource with
            // alpha set to 0.2. No endNode follows this call: the three startReusableNode calls in
            // this body pair with its three endNode calls.
            BoxLayout.box(
                dividerModifier.background(
                    colorResource(R.color.brave_orange, composer, 0).copy(alpha = 0.2f),
                ),
                composer
            )

            // Text content
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // The column gets weight 1.0, with true as the second WeightModifier argument.
            // coerceAtMost only caps the weight at Float.MAX_VALUE, so 1.0 passes unchanged.
            val columnModifier = modifier.then(WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            // The three text lines stack from the top and align to the column's start.
            val columnPolicy = ColumnLayout.columnPolicy(Arrangements.verticalTop, Alignment.Start, composer)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            val columnConstructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            // Opens the text column as the row's next node; its three texts are emitted before the
            // matching endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            NodeUpdater.setColumnPolicy(uiNode, composer, columnPolicy, composer, columnLocals)
            columnUpdater.set(columnMaterialized, NodeUpdater.modifierSetter(uiNode, composer, columnKeyHash, composer))
            // The small label above the title uses the accent colour resource, the same colour the
            // divider shows at 0.2 alpha.
            val recommendation = stringResource(R.string.banner_privacy_recommendation, composer, 0)
            val accent = colorResource(R.color.brave_orange, composer, 0)
            // Each text reads the theme typography again and copies one of its styles with
            // overrides, so the theme's own styles stay as they are.
            val labelStyle = AppTheme.typography(composer).label
            TextComposables.styledText(
                text = recommendation,
                color = accent,
                style = labelStyle.copy(
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 0.5.sp,
                ),
                composer = composer,
            )
            // The title is bold black at 17 sp on a 20 sp line height.
            val title = stringResource(R.string.brave_banner_title, composer, 0)
            val black = Color.Black
            val titleStyle = AppTheme.typography(composer).title
            val bold = FontWeight.Bold
            TextComposables.styledText(
                text = title,
                color = black,
                style = titleStyle.copy(
                    fontSize = 17.sp,
                    fontWeight = bold,
                    lineHeight = 20.sp,
                ),
                composer = composer,
            )
            // The subtitle is black at 0.6 alpha and 12 sp, keeping the theme subtitle's other
            // settings.
            TextComposables.styledText(
                text = stringResource(R.string.brave_banner_subtitle, composer, 0),
                color = Color.Black.copy(alpha = 0.6f),
                style = AppTheme.typography(composer).subtitle.copy(
                    fontSize = 12.sp,
                ),
                composer = composer,
            )
            // Closes the text column; the chevron that follows is a direct child of the row.
            composer.endNode()

            // Arrow icon
            val chevron = painterResource(R.drawable.baseline_chevron_right_24, composer, 0)
            // The chevron takes 8 dp of start padding and edgeSize (20 dp) as its size, tinted
            // black at 0.3 alpha.
            val chevronTint = Color.Black.copy(alpha = 0.3f)
            IconComposables.painterIcon(
                chevron,
                null,
                SizeModifiers.size(PaddingModifiers.padding(modifier, start = 8.dp), edgeSize),
                chevronTint,
                composer
            )
            // Closes the row opened at the top. Removing or moving any endNode in this body would
            // attach later nodes to the wrong parent.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the whole banner tree from the previous run in place.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /** CallToActionBanner.kt */
    private fun callToActionBanner(p1: Any?, p2: Any?): Any? {
        // Reached through id 28. Emits a full-width row with a weighted two-line text column and a
        // 40 dp arrow box, with all text and the chevron in white.
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -526906921, changed, -1,
                    "com.daldalix.everyproxy.ui.advertising.ComposableSingletons\$CallToActionBannerKt.lambda\$-526906921.<anonymous> (CallToActionBanner.kt:53)"
                )
            }
            val modifier = Modifier
            // The row fills the full available width (fraction 1.0) and keeps 20 dp of padding on
            // both horizontal sides.
            val rowModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fill(modifier, 1.0f), horizontal = 20.dp)
            val centerVertically = Alignment.CenterVertically
            val horizontalStart = Arrangements.horizontalStart
            // Children are spaced by spacedBy(16.dp), which puts 16 dp between each pair of
            // neighbours, and are centred vertically.
            val rowPolicy = RowLayout.rowPolicy(Arrangements.spacedBy(16.dp), centerVertically, composer)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materializeModifier(rowModifier)
            val uiNode = ComposeUiNode
            val rowConstructor = uiNode.Constructor
            // Same applier check as for every node this class opens.
            if (composer.applier == null) {
                invalidApplier()
            }
            // Opens the row; it is closed by the second of the two endNode calls at the end of
            // this body.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(composer)
            NodeUpdater.setRowPolicy(uiNode, composer, rowPolicy, composer, rowLocals)
            rowUpdater.set(rowMaterialized, NodeUpdater.modifierSetter(uiNode, composer, rowKeyHash, composer))

            // Text content
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Weight 1.0 passes the positive check above and the Float.MAX_VALUE cap unchanged, so
            // the text column gets weight 1 beside the fixed 40 dp arrow box.
            val columnModifier = modifier.then(WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            val columnPolicy = ColumnLayout.columnPolicy(Arrangements.verticalTop, Alignment.Start, composer)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            val columnConstructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            // Opens the text column inside the row; it is closed right after the subtitle.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            NodeUpdater.setColumnPolicy(uiNode, composer, columnPolicy, composer, columnLocals)
            columnUpdater.set(columnMaterialized, NodeUpdater.modifierSetter(uiNode, composer, columnKeyHash, composer))

            // Title
            val title = stringResource(R.string.call_to_action_banner_title, composer, 0)
            val white = Color.White
            // Text styles here come straight from the TextStyleLocals composition local. Each read
            // is wrapped in its own trace section under the typography getter's label.
            if (isTraceInProgress()) {
                traceEventStart(
                    -942794935, 0, -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)"
                )
            }
            val textStylesLocal = TextStyleLocals.textStyles
            // consume returns the value of that local in scope at this point; anything other than
            // TextStyles there makes the cast throw.
            val titleStyles = composer.consume(textStylesLocal) as TextStyles
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val titleStyle = titleStyles.title
            val bold = FontWeight.Bold
            // The title is bold white at 18 sp on a 22 sp line height.
            TextComposables.styledText(
                text = title,
                color = white,
                style = titleStyle.copy(
                    fontSize = 18.sp,
                    fontWeight = bold,
                    lineHeight = 22.sp,
                ),
                composer = composer,
            )
            // A spacer 4 dp high sits between the title and the subtitle.
            PaddingModifiers.spacer(SizeModifiers.height(modifier, 4.dp), composer)

            // Subtitle
            val subtitle = stringResource(R.string.call_to_action_banner_subtitle, composer, 0)
            val subtitleColor = Color.White.copy(alpha = 0.85f)
            if (isTraceInProgress()) {
                traceEventStart(
                    -942794935, 0, -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)"
                )
            }
            // The local is consumed again instead of reusing titleStyles. Both reads happen in the
            // same scope, so they see the same provided value.
            val subtitleStyles = composer.consume(textStylesLocal) as TextStyles
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The subtitle is white at 0.85 alpha, 13 sp on an 18 sp line height.
            TextComposables.styledText(
                text = subtitle,
                color = subtitleColor,
                style = subtitleStyles.subtitle.copy(
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                ),
                composer = composer,
            )
            // Closes the text column, so the arrow box becomes the row's next child.
            composer.endNode()

            // Arrow icon
            val arrowBoxModifier = SizeModifiers.size(
                modifier.background(
                    Color.White.copy(alpha = 0.2f),
                    RoundedCornerShape(12.dp)
                ),
                40.dp
            )
            // The arrow box is 40 dp square with a 0.2-alpha white background drawn in a 12 dp
            // rounded shape, and it centres its one child.
            val arrowBoxPolicy = BoxLayout.boxPolicy(Alignment.Center, false)
            val arrowBoxKeyHash = composer.compositeKeyHashCode.hashCode()
            val arrowBoxLocals = composer.currentCompositionLocalMap
            val arrowBoxMaterialized = composer.materializeModifier(arrowBoxModifier)
            val arrowBoxConstructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            // Opens the arrow box, which holds only the chevron and is closed by the first of the
            // two endNode calls below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(arrowBoxConstructor)
            } else {
                composer.useNode()
            }
            val arrowBoxUpdater = Updater<ComposeUiNode>(composer)
            NodeUpdater.setBoxPolicy(uiNode, composer, arrowBoxPolicy, composer, arrowBoxLocals)
            arrowBoxUpdater.set(arrowBoxMaterialized, NodeUpdater.modifierSetter(uiNode, composer, arrowBoxKeyHash, composer))
            val chevron = painterResource(R.drawable.baseline_chevron_right_24, composer, 0)
            val chevronTint = Color.White
            // A white 24 dp chevron centred in the 40 dp box leaves 8 dp on each side: (40 − 24) /
            // 2 = 8.
            IconComposables.painterIcon(chevron, null, SizeModifiers.size(modifier, 24.dp), chevronTint, composer)
            composer.endNode()
            // Closes the row. The two closing calls must stay in this order, inner box first.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The unchecked casts are for the remembered lambdas in cases 8 and 18, which come back from
     * the composer typed as Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Ids 0 to 28 each select one body; every other Int, negatives included, falls to the else
        // branch.
        when (id) {
            // HomeScreen.kt
            0 -> {
                // Case 0 draws the double-arrow-up drawable with the upgrade-options string as its
                // content description.
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip rule as every composable body in this class: a low-two-bit value of 2
                // may skip, and any other value runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1119470910, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$HomeScreenKt.lambda\$1119470910.<anonymous> (HomeScreen.kt:553)"
                        )
                    }
                    IconComposables.painterIcon(
                        painter = painterResource(R.drawable.baseline_keyboard_double_arrow_up_24, composer, 0),
                        contentDescription = stringResource(R.string.upgrade_options, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Unit on both paths, as in every composable case.
                return Unit
            }
            1 -> {
                // Case 1 shows the all-IP-addresses string, passing only the text to styledText.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            24110779, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$HomeScreenKt.lambda\$24110779.<anonymous> (HomeScreen.kt:561)"
                        )
                    }
                    TextComposables.styledText(
                        text = stringResource(R.string.all_ip_addresses, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            118415039, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$HomeScreenKt.lambda\$118415039.<anonymous> (HomeScreen.kt:571)"
                        )
                    }
                    // Case 2 reuses the all-IP-addresses string as the list icon's content
                    // description. That one resource therefore labels case 1 and describes the
                    // icon here.
                    IconComposables.painterIcon(
                        painter = painterResource(R.drawable.baseline_format_list_bulleted_24, composer, 0),
                        contentDescription = stringResource(R.string.all_ip_addresses, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -976945092, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$HomeScreenKt.lambda\$-976945092.<anonymous> (HomeScreen.kt:579)"
                        )
                    }
                    // Case 3 is the support label; case 4 reuses the same resource as the support
                    // icon's content description.
                    TextComposables.styledText(
                        text = stringResource(R.string.support, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -882640832, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$HomeScreenKt.lambda\$-882640832.<anonymous> (HomeScreen.kt:594)"
                        )
                    }
                    // The support drawable takes its description from the string shown in case 3.
                    IconComposables.painterIcon(
                        painter = painterResource(R.drawable.baseline_support_24, composer, 0),
                        contentDescription = stringResource(R.string.support, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1978000963, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$HomeScreenKt.lambda\$-1978000963.<anonymous> (HomeScreen.kt:602)"
                        )
                    }
                    // Case 5 passes only a resource string. Case 6 reuses the same resource as the
                    // thumb-up icon's description.
                    TextComposables.styledText(
                        text = stringResource(R.string.review, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1883696703, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$HomeScreenKt.lambda\$-1883696703.<anonymous> (HomeScreen.kt:617)"
                        )
                    }
                    // The thumb-up drawable shares its description with the text of case 5.
                    IconComposables.painterIcon(
                        painter = painterResource(R.drawable.baseline_thumb_up_24, composer, 0),
                        contentDescription = stringResource(R.string.review, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1315910462, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$HomeScreenKt.lambda\$1315910462.<anonymous> (HomeScreen.kt:625)"
                        )
                    }
                    // Case 7 shows the privacy-policy string; no icon case in this class pairs
                    // with it.
                    TextComposables.styledText(
                        text = stringResource(R.string.privacy_policy, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ProxyCard.kt
            8 -> {
                // Case 8 lays out one ProxyCard with a sample configuration and placeholder
                // callbacks.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1030785724, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyCardKt.lambda\$1030785724.<anonymous> (ProxyCard.kt:928)"
                        )
                    }
                    val proxyType = ProxyType.HTTP
                    // The sample address and config are rebuilt on every run that is not skipped,
                    // since neither is remembered.
                    val address = ProxyAddress("Test HTTP Proxy", "", null)
                    val proxyConfig = ProxyConfig(address)
                    // This host state is not remembered, unlike the callbacks, so each run of this
                    // body constructs a new one.
                    val snackbarHostState = SnackbarHostState()
                    // Remembered values are read slot by slot in call order, so these six reads
                    // must keep their order. On first composition each returns Composer.Empty and
                    // the new lambda is stored. Later runs get the stored instances back, so
                    // ProxyCard sees the same callback objects each time.
                    var onFirstChange = composer.rememberedValue()
                    if (onFirstChange === Composer.Empty) {
                        // OneArgLambda ids 12, 13 and 14 fill the three String callback slots.
                        onFirstChange = OneArgLambda(12)
                        composer.updateRememberedValue(onFirstChange)
                    }
                    var onSecondChange = composer.rememberedValue()
                    if (onSecondChange === Composer.Empty) {
                        onSecondChange = OneArgLambda(13)
                        composer.updateRememberedValue(onSecondChange)
                    }
                    var onThirdChange = composer.rememberedValue()
                    if (onThirdChange === Composer.Empty) {
                        onThirdChange = OneArgLambda(14)
                        composer.updateRememberedValue(onThirdChange)
                    }
                    var onFirstAction = composer.rememberedValue()
                    if (onFirstAction === Composer.Empty) {
                        // ActionLambda ids 0, 1 and 2 fill the three no-argument callback slots.
                        onFirstAction = ActionLambda(0)
                        composer.updateRememberedValue(onFirstAction)
                    }
                    var onSecondAction = composer.rememberedValue()
                    if (onSecondAction === Composer.Empty) {
                        onSecondAction = ActionLambda(1)
                        composer.updateRememberedValue(onSecondAction)
                    }
                    var onThirdAction = composer.rememberedValue()
                    if (onThirdAction === Composer.Empty) {
                        onThirdAction = ActionLambda(2)
                        composer.updateRememberedValue(onThirdAction)
                    }
                    // Arguments are positional: config, three String callbacks, three no-argument
                    // callbacks, the true flag, the host state and the composer.
                    ProxyCard(
                        proxyConfig,
                        onFirstChange as (String) -> Unit,
                        onSecondChange as (String) -> Unit,
                        onThirdChange as (String) -> Unit,
                        onFirstAction as () -> Unit,
                        onSecondAction as () -> Unit,
                        onThirdAction as () -> Unit,
                        true,
                        snackbarHostState,
                        composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1023344714, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyCardKt.lambda\$1023344714.<anonymous> (ProxyCard.kt:288)"
                        )
                    }
                    // Case 9 draws the edit drawable with a literal description instead of a
                    // string resource.
                    IconComposables.painterIcon(
                        painter = painterResource(R.drawable.baseline_edit_24, composer, 0),
                        contentDescription = "Edit",
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ProxyEditDialog.kt
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -159675225, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$-159675225.<anonymous> (ProxyEditDialog.kt:235)"
                        )
                    }
                    // Case 10 is the port field's label text.
                    TextComposables.styledText(
                        text = stringResource(R.string.proxy_dialog_port, composer, 0),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            621709181, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$621709181.<anonymous> (ProxyEditDialog.kt:510)"
                        )
                    }
                    // Cases 11 and 12 are the username and password labels of the basic
                    // authentication fields.
                    TextComposables.styledText(
                        text = stringResource(
                            R.string.proxy_dialog_basic_authentication_username,
                            composer,
                            0
                        ),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1975680820, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$1975680820.<anonymous> (ProxyEditDialog.kt:526)"
                        )
                    }
                    TextComposables.styledText(
                        text = stringResource(
                            R.string.proxy_dialog_basic_authentication_password,
                            composer,
                            0
                        ),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -589571230, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$-589571230.<anonymous> (ProxyEditDialog.kt:648)"
                        )
                    }
                    // Case 13 draws the same edit drawable as case 9, with its own literal
                    // description.
                    IconComposables.painterIcon(
                        painter = painterResource(R.drawable.baseline_edit_24, composer, 0),
                        contentDescription = "",
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1572124122, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$1572124122.<anonymous> (ProxyEditDialog.kt:925)"
                        )
                    }
                    // Cases 14 to 17 label the from-host, from-port, to-host and to-port fields of
                    // a new routing rule, in that order.
                    TextComposables.styledText(
                        text = stringResource(
                            R.string.proxy_dialog_routing_rules_new_from_host,
                            composer,
                            0
                        ),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -829980271, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$-829980271.<anonymous> (ProxyEditDialog.kt:938)"
                        )
                    }
                    TextComposables.styledText(
                        text = stringResource(
                            R.string.proxy_dialog_routing_rules_new_from_port,
                            composer,
                            0
                        ),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1308859602, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$1308859602.<anonymous> (ProxyEditDialog.kt:952)"
                        )
                    }
                    TextComposables.styledText(
                        text = stringResource(
                            R.string.proxy_dialog_routing_rules_new_to_host,
                            composer,
                            0
                        ),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -847267821, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$-847267821.<anonymous> (ProxyEditDialog.kt:965)"
                        )
                    }
                    TextComposables.styledText(
                        text = stringResource(
                            R.string.proxy_dialog_routing_rules_new_to_port,
                            composer,
                            0
                        ),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1845250018, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$ProxyEditDialogKt.lambda\$1845250018.<anonymous> (ProxyEditDialog.kt:1016)"
                        )
                    }
                    val proxyType = ProxyType.HTTP
                    val address = ProxyAddress("Test HTTP Proxy", "", null)
                    // Case 18 shows the proxy edit dialog with the same kind of sample
                    // configuration as case 8, rebuilt on each run.
                    val proxyConfig = ProxyConfig(address)
                    // Three remembered slots in fixed order: ActionLambda(3), OneArgLambda(15),
                    // then ActionLambda(4). Each read takes the next slot, so on later runs the
                    // lambda stored by the matching call comes back.
                    var onFirstAction = composer.rememberedValue()
                    if (onFirstAction === Composer.Empty) {
                        onFirstAction = ActionLambda(3)
                        composer.updateRememberedValue(onFirstAction)
                    }
                    var onChange = composer.rememberedValue()
                    if (onChange === Composer.Empty) {
                        onChange = OneArgLambda(15)
                        composer.updateRememberedValue(onChange)
                    }
                    var onSecondAction = composer.rememberedValue()
                    if (onSecondAction === Composer.Empty) {
                        onSecondAction = ActionLambda(4)
                        composer.updateRememberedValue(onSecondAction)
                    }
                    // The order is config, the true flag, an action, the String callback, the
                    // other action, a host state and the composer. The host state here is built
                    // inline and is not remembered either.
                    proxyEditDialog(
                        proxyConfig,
                        true,
                        onFirstAction as () -> Unit,
                        onChange as (String) -> Unit,
                        onSecondAction as () -> Unit,
                        SnackbarHostState(),
                        composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // SessionLogDialog.kt
            19 -> {
                // Cases 19 to 21 draw the 14 dp session-log icon inline. They differ from each
                // other and from the forwarded bodies only in trace key and label.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1452500907, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$SessionLogDialogKt.lambda\$-1452500907.<anonymous> (SessionLogDialog.kt:613)"
                        )
                    }
                    IconComposables.vectorIcon(
                        imageVector = IconSet.sessionLogIcon(),
                        contentDescription = null,
                        modifier = SizeModifiers.size(Modifier, 14.dp),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1784829299, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$SessionLogDialogKt.lambda\$1784829299.<anonymous> (SessionLogDialog.kt:622)"
                        )
                    }
                    IconComposables.vectorIcon(
                        imageVector = IconSet.sessionLogIcon(),
                        contentDescription = null,
                        modifier = SizeModifiers.size(Modifier, 14.dp),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            362089806, changed, -1,
                            "com.daldalix.everyproxy.ui.ComposableSingletons\$SessionLogDialogKt.lambda\$362089806.<anonymous> (SessionLogDialog.kt:631)"
                        )
                    }
                    IconComposables.vectorIcon(
                        imageVector = IconSet.sessionLogIcon(),
                        contentDescription = null,
                        modifier = SizeModifiers.size(Modifier, 14.dp),
                        composer = composer,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Ids 22 to 25 forward to the private session-log methods with the same arguments and
            // return their Unit.
            22 -> return sessionLogIconAtLine641(p1, p2)
            23 -> return sessionLogIconAtLine649(p1, p2)
            24 -> return sessionLogIconAtLine658(p1, p2)
            25 -> return sessionLogIconAtLine666(p1, p2)
            26 -> {
                // Id 26 is the one non-composable case: p1 is an Int size and p2 a
                // LayoutDirection.
                val size = p1 as Int
                val direction = p2 as LayoutDirection
                // Places a zero-width item at the start of a space p1 wide and returns the offset
                // as a boxed Int. Example: 100 gives 0 for Ltr and 100 for Rtl, since the start is
                // the right edge in Rtl.
                return Alignment.Start.align(0, size, direction)
            }
            // Ids 27 and 28 forward to the two banner bodies.
            27 -> return braveBanner(p1, p2)
            28 -> return callToActionBanner(p1, p2)
            // DuckDuckGoBanner.kt
            else -> {
                // The else branch builds the same tree as braveBanner: row, logo box, divider,
                // text column and chevron, with its own resources and sizes.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -715266443, changed, -1,
                            "com.daldalix.everyproxy.ui.advertising.ComposableSingletons\$DuckDuckGoBannerKt.lambda\$-715266443.<anonymous> (DuckDuckGoBanner.kt:58)"
                        )
                    }
                    val modifier = Modifier
                    val fillElement = SizeModifiers.fillElement
                    val filledModifier = modifier.then(fillElement)
                    val edgeSize = 20.dp
                    val rowModifier = PaddingModifiers.padding(filledModifier, start = edgeSize, end = 16.dp)
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = RowLayout.rowPolicy(Arrangements.horizontalStart, centerVertically, composer)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val uiNode = ComposeUiNode
                    val rowConstructor = uiNode.Constructor
                    // Same applier check before each node is opened.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Opens the row, closed by the last endNode in this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.setRowPolicy(uiNode, composer, rowPolicy, composer, rowLocals)
                    rowUpdater.set(rowMaterialized, NodeUpdater.modifierSetter(uiNode, composer, rowKeyHash, composer))

                    // Logo
                    val logoSize = 80.dp
                    // The logo box is square, 80 dp on each side, where braveBanner uses 100 by 40
                    // dp.
                    val logoBoxModifier = SizeModifiers.width(SizeModifiers.height(modifier, logoSize), logoSize)
                    val logoBoxPolicy = BoxLayout.boxPolicy(Alignment.CenterStart, false)
                    val logoBoxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val logoBoxLocals = composer.currentCompositionLocalMap
                    val logoBoxMaterialized = composer.materializeModifier(logoBoxModifier)
                    val logoBoxConstructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Opens the logo box as the row's first child; it closes right after the logo
                    // icon.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(logoBoxConstructor)
                    } else {
                        composer.useNode()
                    }
                    val logoBoxUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.setBoxPolicy(uiNode, composer, logoBoxPolicy, composer, logoBoxLocals)
                    logoBoxUpdater.set(logoBoxMaterialized, NodeUpdater.modifierSetter(uiNode, composer, logoBoxKeyHash, composer))
                    val logo = painterResource(R.drawable.duckduckgo_logo, composer, 0)
                    val unspecified = Color.Unspecified
                    val logoModifier = modifier.then(fillElement)
                    // The logo fills its box through the shared fill element, with a literal
                    // content description.
                    IconComposables.painterIcon(logo, "DuckDuckGo", logoModifier, unspecified, composer)
                    // Closes the logo box, returning emission to the row.
                    composer.endNode()

                    // Divider
                    val dividerModifier = SizeModifiers.height(
                        SizeModifiers.width(PaddingModifiers.paddingSymmetric(modifier, horizontal = 12.dp), 1.dp),
                        30.dp
                    )
                    // The divider has the same 12 dp padding, 1 dp width and 30 dp height as in
                    // braveBanner, tinted with this branch's accent at 0.2 alpha. Like that one,
                    // it needs no endNode here.
                    BoxLayout.box(
                        dividerModifier.background(
                            colorResource(R.color.duckduckgo_orange, composer, 0).copy(alpha = 0.2f),
                        ),
                        composer
                    )

                    // Text content
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 passes the positive check and the Float.MAX_VALUE cap unchanged.
                    val columnModifier = modifier.then(WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                    val columnPolicy = ColumnLayout.columnPolicy(Arrangements.verticalTop, Alignment.Start, composer)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val columnConstructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Opens the text column, closed after the subtitle.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    NodeUpdater.setColumnPolicy(uiNode, composer, columnPolicy, composer, columnLocals)
                    columnUpdater.set(columnMaterialized, NodeUpdater.modifierSetter(uiNode, composer, columnKeyHash, composer))
                    // The label uses this branch's accent colour, the same resource the divider
                    // shows at 0.2 alpha.
                    val recommendation = stringResource(R.string.banner_privacy_recommendation, composer, 0)
                    val accent = colorResource(R.color.duckduckgo_orange, composer, 0)
                    val labelStyle = AppTheme.typography(composer).label
                    TextComposables.styledText(
                        text = recommendation,
                        color = accent,
                        style = labelStyle.copy(
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 0.5.sp,
                        ),
                        composer = composer,
                    )
                    val title = stringResource(R.string.duckduckgo_banner_title, composer, 0)
                    val black = Color.Black
                    val titleStyle = AppTheme.typography(composer).title
                    val bold = FontWeight.Bold
                    // The title is bold black at 18 sp on 22 sp, 1 sp and 2 sp larger than
                    // braveBanner's title.
                    TextComposables.styledText(
                        text = title,
                        color = black,
                        style = titleStyle.copy(
                            fontSize = 18.sp,
                            fontWeight = bold,
                            lineHeight = 22.sp,
                        ),
                        composer = composer,
                    )
                    // The subtitle is black at 0.7 alpha, 13 sp on 18 sp, where braveBanner uses
                    // 0.6 alpha and 12 sp.
                    TextComposables.styledText(
                        text = stringResource(R.string.duckduckgo_banner_subtitle, composer, 0),
                        color = Color.Black.copy(alpha = 0.7f),
                        style = AppTheme.typography(composer).subtitle.copy(
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                        ),
                        composer = composer,
                    )
                    // Closes the text column; the chevron is again a row child.
                    composer.endNode()

                    // Arrow icon
                    val chevron = painterResource(R.drawable.baseline_chevron_right_24, composer, 0)
                    val chevronTint = Color.Black.copy(alpha = 0.3f)
                    // The chevron matches braveBanner's: 8 dp start padding, 20 dp size and black
                    // at 0.3 alpha.
                    IconComposables.painterIcon(
                        chevron,
                        null,
                        SizeModifiers.size(PaddingModifiers.padding(modifier, start = 8.dp), edgeSize),
                        chevronTint,
                        composer
                    )
                    // Closes the row; this is the third endNode, pairing with the three nodes
                    // opened in this branch.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Unit is the result on both the run and skip paths.
                return Unit
            }
        }
    }
}
