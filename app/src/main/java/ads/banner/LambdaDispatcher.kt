/*
 * Picks one of fifteen two-argument bodies from the integer fixed at construction and exposes them
 * all through one Function2. Three bodies emit Compose UI (two banner rows and a root screen),
 * five turn state holders into saveable values, and seven cast their arguments and hand them to
 * outside helpers. invoke casts the untyped arguments to the types the chosen body needs, so each
 * caller must pair a kind with matching argument types or the cast throws. The UI bodies share one
 * pattern: skip when the changed flags allow it; otherwise open layout nodes with
 * startReusableNode, configure them through an Updater, emit children, and close each node with
 * endNode in reverse order. The instance holds no state besides kind.
 */
package ads.banner

import app.state.Orientation

import app.actions.Typography
import app.actions.LocalTypography
import app.actions.Icon
import app.actions.Text

import app.compat.ComposablesKt
import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import app.compat.ComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import app.compat.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import app.compat.PainterResources_androidKt
import app.compat.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.compat.TextUnitKt

import app.ui.HomeScreen

import com.daldalix.everyproxy.R

import layout.RowLayout
import layout.PaddingModifiers
import layout.SizeModifiers
import layout.Arrangement
import layout.WeightModifier
import layout.BannerLayoutPolicy
import layout.RowPolicies

import app.pager.LayoutNodeState
import app.pager.Saveable

import app.compat.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

import app.compat.CoroutineContextKt
import app.compat.ConcurrentWeakMap
import app.compat.SafeCollector

import app.ui.scroll.SavableScrollState
import app.state.ScrollerState

import foundation.IntStateHolder
import foundation.NodeUpdater

import util.Preconditions

/**
 * Runs one of several composable bodies or state savers, chosen by [kind].
 */
class LambdaDispatcher(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The body is chosen by kind alone. Kinds 0 to 13 each have their own branch, and every other
     * value, negative ones included, falls through to saveIntState. Casts such as p2 as Int are
     * non-null casts, so null changed flags throw. The nullable casts on SaverScope and context
     * arguments let null through to the callee. Example: kind 4 with a SavableScrollState returns
     * a three-element list, while kind 20 with an IntStateHolder returns a bare Int.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
            // Kinds 0, 1 and 13 are composable bodies. In each, p1 must be the active Composer and
            // p2 the changed-flags Int, and the result is Unit.
            0 -> {
                nordPassBannerRow(
                    p1 as Composer,
                    (p2 as Int),
                )
            }
            1 -> {
                nordVpnBannerRow(
                    p1 as Composer,
                    (p2 as Int),
                )
            }
            // Kinds 2, 3, 4 and 12 and the fallback are saver bodies. The value each returns is
            // what gets stored, and null means nothing is stored.
            2 -> {
                saveListState(
                    p1 as SaverScope?,
                    (p2 as LayoutNodeState),
                )
            }
            3 -> {
                saveRegistry(
                    p1 as SaverScope?,
                    (p2 as Saveable),
                )
            }
            4 -> {
                savePagerState(
                    p1 as SaverScope?,
                    (p2 as SavableScrollState),
                )
            }
            // Kinds 5 to 11 only cast and forward, and the helper's result is returned unchanged.
            5 -> {
                invoke6(
                    p1 as String?,
                    p2 as CoroutineContext.Element?,
                )
            }
            6 -> {
                invoke7(
                    p1 as CoroutineContext?,
                    p2 as CoroutineContext.Element?,
                )
            }
            7 -> {
                invoke8(
                    p1 as Boolean?,
                    p2 as CoroutineContext.Element?,
                )
            }
            8 -> {
                invoke9(
                    p1 as CoroutineContext?,
                    p2 as CoroutineContext.Element?,
                )
            }
            // Kinds 9 and 10 pass both arguments through without a cast, so values of any type
            // reach the helper.
            9 -> {
                invoke10(
                    p1,
                    p2,
                )
            }
            10 -> {
                invoke11(
                    p1,
                    p2,
                )
            }
            11 -> {
                invoke12(
                    p1 as Int?,
                    p2 as CoroutineContext.Element?,
                )
            }
            12 -> {
                saveScrollerState(
                    p1 as SaverScope?,
                    p2 as ScrollerState,
                )
            }
            13 -> {
                mainActivityContent(
                    p1 as Composer,
                    (p2 as Int),
                )
            }
            else -> {
                // This is the fallback for every kind outside 0 to 13, so a wrong kind ends up
                // casting p2 to IntStateHolder and throws if p2 is some other type.
                saveIntState(
                    p1 as SaverScope?,
                    p2 as IntStateHolder,
                )
            }
        }

    /**
     * Emits one banner row, laid out left to right: an 80 dp logo box, a faint divider, a weighted
     * text column with a title line and a subtitle, and a chevron icon. All of these sit inside a
     * full-width, vertically centred row. Four layout nodes are opened by hand and must close in
     * reverse order: the logo box after the logo icon, the title row after the ad label, the
     * column after the subtitle, and the outer row after the chevron. Moving any endNode regroups
     * the children under a different parent.
     */
    private fun nordPassBannerRow(
        p1: Composer,
        p2: Int,
    ) {
        // The first argument is false only when the low two bits of p2 equal 2, which is what lets
        // the composer skip; p2 and 1 is the second argument. Example: p2 = 2 gives (false, 0), so
        // a composer that can skip goes to skipToGroupEnd. p2 = 3 gives (true, 1), and the body
        // runs.
        if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace section is opened only while a trace is in progress, and the closing
                // traceEventEnd at the end of this branch is guarded by the same check.
                ComposerKt.traceEventStart(1882990753, p2, -1, "com.daldalix.everyproxy.ui.advertising.ComposableSingletons\$NordPassBannerKt.lambda\$1882990753.<anonymous> (NordPassBanner.kt:58)")
            }
            // companion2 is the empty Modifier, and every child modifier in the row is built on
            // top of it.
            val companion2 = Modifier
            val fillMaxWidth = SizeModifiers.fillMaxWidth
            // The outer row first fills the full width, then takes padding values of 20, 0, 16 and
            // 0 dp.
            val modifier =
                PaddingModifiers.padding(
                    companion2.then(fillMaxWidth),
                    Dp(20f),
                    Dp(0f),
                    Dp(16f),
                    Dp(0f),
                    10,
                )
            val rowArrangement = Arrangement.start
            // Start arrangement with vertical centring puts the logo, divider, text column and
            // chevron in order and lines them up on their centres.
            val policy =
                RowLayout.rowMeasurePolicy(
                    rowArrangement,
                    Alignment.CenterVertically,
                    p1,
                    48,
                )
            // The key hash, composition-local map and materialized modifier are read before the
            // node is started, because the updater writes them into that node right after it
            // opens.
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val currentCompositionLocalMap = p1.currentCompositionLocalMap
            val materializeModifier = ComposedModifierKt.materializeModifier(p1, modifier)
            val companion = ComposeUiNode
            val constructor = companion.Constructor
            // When the applier is null, ComposablesKt.invalidApplier is called before any node is
            // created.
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            // On first composition a new node is built from the ComposeUiNode constructor. On
            // recomposition the node already in the slot table is reused, so it keeps its layout
            // state.
            if (p1.inserting) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(p1)
            // This writes the measure policy and local map, then the materialized modifier
            // together with the key hash. Only the node started just above is affected.
            NodeUpdater.applyRowPolicy(companion, rowUpdater, policy, rowUpdater, currentCompositionLocalMap)
            rowUpdater.set(
                materializeModifier,
                NodeUpdater.applyKeyHash(companion, rowUpdater, currentCompositeKeyHash, rowUpdater),
            )
            // The logo box is fixed at 80 by 80 dp, and the logo icon inside it is given full
            // width.
            val modifier2 =
                SizeModifiers.width(
                    SizeModifiers.height(
                        companion2,
                        Dp(80f),
                    ),
                    Dp(80f),
                )
            val policy2 =
                BannerLayoutPolicy.boxMeasurePolicy(
                    Alignment.CenterStart,
                    false,
                )
            // These are the same emission steps as for the outer row, now for the logo box. The
            // box becomes a child of the row because the row has not been closed yet.
            val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val currentCompositionLocalMap2 = p1.currentCompositionLocalMap
            val materializeModifier2 = ComposedModifierKt.materializeModifier(p1, modifier2)
            val constructor2 = companion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor2)
            } else {
                p1.useNode()
            }
            val boxUpdater = Updater<ComposeUiNode>(p1)
            NodeUpdater.applyBoxPolicy(companion, boxUpdater, policy2, boxUpdater, currentCompositionLocalMap2)
            boxUpdater.set(
                materializeModifier2,
                NodeUpdater.applyKeyHash(companion, boxUpdater, currentCompositeKeyHash2, boxUpdater),
            )
            // iconChangedFlags is passed again to the chevron icon at the end of the row.
            val iconChangedFlags = 3512
            // The logo icon gets a text description, whereas the chevron below is given null.
            Icon.render(
                PainterResources_androidKt.painterResource(R.drawable.nordpass_logo_secondary_teal_black, p1, 0),
                "NordPass",
                companion2.then(fillMaxWidth),
                Color.Unspecified,
                p1,
                iconChangedFlags,
                0,
            )
            // This closes the logo box, so the divider that follows is a sibling in the outer row,
            // not a child of the box.
            p1.endNode()
            // The divider is a 1 dp by 30 dp bar, padded through symmetricPadding with 12 dp and 0
            // dp. It is filled with black at 10% alpha to draw a faint rule between the logo and
            // the text.
            val dividerModifier =
                SizeModifiers.height(
                    SizeModifiers.width(
                        PaddingModifiers.symmetricPadding(
                            companion2,
                            Dp(12f),
                            Dp(0f),
                            2,
                        ),
                        Dp(1f),
                    ),
                    Dp(30f),
                )
            BannerLayoutPolicy.box(
                dividerModifier.background(
                    Color.Black.copy(alpha = 0.1f),
                ),
                p1,
                6,
            )
            if (!(1.0f > 0.0)) {
                Preconditions.illegalArgument("invalid weight; must be greater than zero")
            }
            // The text column is wrapped in a WeightModifier with weight 1.0 and the fill flag set
            // to true. coerceAtMost(Float.MAX_VALUE) leaves 1.0 unchanged.
            val modifier3 = companion2.then(WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            // Top arrangement with Start alignment stacks the title row, the spacer and the
            // subtitle from the top, each aligned to the column's start.
            val policy3 =
                RowPolicies.columnMeasurePolicy(
                    Arrangement.top,
                    Alignment.Start,
                    p1,
                    6,
                )
            // The column opens while the outer row is still open, so it is the row's third child,
            // after the logo box and the divider.
            val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val currentCompositionLocalMap3 = p1.currentCompositionLocalMap
            val materializeModifier3 = ComposedModifierKt.materializeModifier(p1, modifier3)
            val constructor3 = companion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor3)
            } else {
                p1.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(p1)
            NodeUpdater.applyColumnPolicy(companion, columnUpdater, policy3, columnUpdater, currentCompositionLocalMap3)
            columnUpdater.set(
                materializeModifier3,
                NodeUpdater.applyKeyHash(companion, columnUpdater, currentCompositeKeyHash3, columnUpdater),
            )
            val policy4 =
                RowLayout.rowMeasurePolicy(
                    rowArrangement,
                    Alignment.CenterVertically,
                    p1,
                    48,
                )
            val currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val currentCompositionLocalMap4 = p1.currentCompositionLocalMap
            // The title row is materialized from the bare Modifier, with no size or padding of its
            // own, and it is nested inside the still-open column.
            val materializeModifier4 = ComposedModifierKt.materializeModifier(p1, companion2)
            val constructor4 = companion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor4)
            } else {
                p1.useNode()
            }
            val titleRowUpdater = Updater<ComposeUiNode>(p1)
            NodeUpdater.applyRowPolicy(companion, titleRowUpdater, policy4, titleRowUpdater, currentCompositionLocalMap4)
            titleRowUpdater.set(
                materializeModifier4,
                NodeUpdater.applyKeyHash(companion, titleRowUpdater, currentCompositeKeyHash4, titleRowUpdater),
            )
            val title = StringResources_androidKt.stringResource(R.string.nordpass_banner_title, p1, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)")
            }
            // The typography comes from the composition local, so the surrounding theme supplies
            // the base styles. Only size, weight and line height are overridden below.
            val localTypography = LocalTypography.local
            val typography = p1.consume(localTypography) as Typography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // The title is black, 18 sp bold with a 22 sp line height, applied over the theme's
            // titleStyle.
            Text.render(
                title,
                null,
                Color.Black,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                null,
                TextUnit.Unspecified,
                0,
                false,
                0,
                0,
                typography.titleStyle.copy(
                    fontSize = TextUnitKt.getSp(18),
                    fontWeight = FontWeight.Bold,
                    lineHeight = TextUnitKt.getSp(22),
                ),
                p1,
                384,
                0,
                131066,
            )
            // Unlike the title and subtitle, the ad label is a literal string, not a resource. It
            // gets 8 dp as its first padding value, 10 sp extra-bold text and black at 40% alpha.
            Text.render(
                "(AD)",
                PaddingModifiers.padding(
                    companion2,
                    Dp(8f),
                    Dp(0f),
                    Dp(0f),
                    Dp(0f),
                    14,
                ),
                Color.Black.copy(alpha = 0.4f),
                TextUnitKt.getSp(10),
                FontWeight.ExtraBold,
                null,
                TextUnit.Unspecified,
                null,
                TextUnit.Unspecified,
                0,
                false,
                0,
                0,
                null,
                p1,
                1597878,
                0,
                262056,
            )
            // This closes the title row, so the spacer and subtitle that follow are children of
            // the column.
            p1.endNode()
            // A 4 dp gap separates the title line from the subtitle.
            PaddingModifiers.spacer(
                SizeModifiers.height(
                    companion2,
                    Dp(4f),
                ),
                p1,
                6,
            )
            val subtitle = StringResources_androidKt.stringResource(R.string.nordpass_banner_subtitle, p1, 0)
            // At 70% alpha the subtitle is lighter than the black title and darker than the 40% ad
            // label.
            val subtitleColor = Color.Black.copy(alpha = 0.7f)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)")
            }
            // The same composition local is read a second time for the subtitle style, inside its
            // own trace guard.
            val subtitleTypography = p1.consume(localTypography) as Typography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // The subtitle uses the theme's bodyStyle, changed to 13 sp with an 18 sp line height.
            Text.render(
                subtitle,
                null,
                subtitleColor,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                null,
                TextUnit.Unspecified,
                0,
                false,
                0,
                0,
                subtitleTypography.bodyStyle.copy(
                    fontSize = TextUnitKt.getSp(13),
                    lineHeight = TextUnitKt.getSp(18),
                ),
                p1,
                384,
                0,
                131066,
            )
            // This closes the text column, so the chevron that follows is the outer row's last
            // child.
            p1.endNode()
            // The chevron gets 8 dp as its first padding value, is sized to 20 dp, and is drawn in
            // black at 30% alpha with no description.
            Icon.render(
                PainterResources_androidKt.painterResource(R.drawable.baseline_chevron_right_24, p1, 0),
                null,
                SizeModifiers.size(
                    PaddingModifiers.padding(
                        companion2,
                        Dp(8f),
                        Dp(0f),
                        Dp(0f),
                        Dp(0f),
                        14,
                    ),
                    Dp(20f),
                ),
                Color.Black.copy(alpha = 0.3f),
                p1,
                iconChangedFlags,
                0,
            )
            // This closes the outer row. At this point all four startReusableNode calls in this
            // body are matched by four endNode calls.
            p1.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipping, the nodes from the previous composition stay in place, and none of
            // the modifiers, resources or typography above are read.
            p1.skipToGroupEnd()
        }
    }

    /**
     * Same layout as nordPassBannerRow with another logo, description and strings; a layout change
     * made to one must be made to the other as well.
     */
    private fun nordVpnBannerRow(
        p1: Composer,
        p2: Int,
    ) {
        if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key and label differ from those of the kind 0 row, so traces can tell
                // the two banners apart.
                ComposerKt.traceEventStart(201991847, p2, -1, "com.daldalix.everyproxy.ui.advertising.ComposableSingletons\$NordVPNBannerKt.lambda\$201991847.<anonymous> (NordVPNBanner.kt:59)")
            }
            val companion2 = Modifier
            val fillMaxWidth = SizeModifiers.fillMaxWidth
            val modifier =
                PaddingModifiers.padding(
                    companion2.then(fillMaxWidth),
                    Dp(20f),
                    Dp(0f),
                    Dp(16f),
                    Dp(0f),
                    10,
                )
            val rowArrangement = Arrangement.start
            val policy =
                RowLayout.rowMeasurePolicy(
                    rowArrangement,
                    Alignment.CenterVertically,
                    p1,
                    48,
                )
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val currentCompositionLocalMap = p1.currentCompositionLocalMap
            val materializeModifier = ComposedModifierKt.materializeModifier(p1, modifier)
            val companion = ComposeUiNode
            val constructor = companion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(p1)
            NodeUpdater.applyRowPolicy(companion, rowUpdater, policy, rowUpdater, currentCompositionLocalMap)
            rowUpdater.set(
                materializeModifier,
                NodeUpdater.applyKeyHash(companion, rowUpdater, currentCompositeKeyHash, rowUpdater),
            )
            val modifier2 =
                SizeModifiers.width(
                    SizeModifiers.height(
                        companion2,
                        Dp(80f),
                    ),
                    Dp(80f),
                )
            val policy2 =
                BannerLayoutPolicy.boxMeasurePolicy(
                    Alignment.CenterStart,
                    false,
                )
            val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val currentCompositionLocalMap2 = p1.currentCompositionLocalMap
            val materializeModifier2 = ComposedModifierKt.materializeModifier(p1, modifier2)
            val constructor2 = companion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor2)
            } else {
                p1.useNode()
            }
            val boxUpdater = Updater<ComposeUiNode>(p1)
            NodeUpdater.applyBoxPolicy(companion, boxUpdater, policy2, boxUpdater, currentCompositionLocalMap2)
            boxUpdater.set(
                materializeModifier2,
                NodeUpdater.applyKeyHash(companion, boxUpdater, currentCompositeKeyHash2, boxUpdater),
            )
            val iconChangedFlags = 3512
            // This row passes its own logo resource and description, while iconChangedFlags is the
            // same value as in the kind 0 row.
            Icon.render(
                PainterResources_androidKt.painterResource(R.drawable.nordvpn_logo_secondary_blue_black, p1, 0),
                "NordVPN",
                companion2.then(fillMaxWidth),
                Color.Unspecified,
                p1,
                iconChangedFlags,
                0,
            )
            p1.endNode()
            val dividerModifier =
                SizeModifiers.height(
                    SizeModifiers.width(
                        PaddingModifiers.symmetricPadding(
                            companion2,
                            Dp(12f),
                            Dp(0f),
                            2,
                        ),
                        Dp(1f),
                    ),
                    Dp(30f),
                )
            BannerLayoutPolicy.box(
                dividerModifier.background(
                    Color.Black.copy(alpha = 0.1f),
                ),
                p1,
                6,
            )
            if (!(1.0f > 0.0)) {
                Preconditions.illegalArgument("invalid weight; must be greater than zero")
            }
            val modifier3 = companion2.then(WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            val policy3 =
                RowPolicies.columnMeasurePolicy(
                    Arrangement.top,
                    Alignment.Start,
                    p1,
                    6,
                )
            val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val currentCompositionLocalMap3 = p1.currentCompositionLocalMap
            val materializeModifier3 = ComposedModifierKt.materializeModifier(p1, modifier3)
            val constructor3 = companion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor3)
            } else {
                p1.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(p1)
            NodeUpdater.applyColumnPolicy(companion, columnUpdater, policy3, columnUpdater, currentCompositionLocalMap3)
            columnUpdater.set(
                materializeModifier3,
                NodeUpdater.applyKeyHash(companion, columnUpdater, currentCompositeKeyHash3, columnUpdater),
            )
            val policy4 =
                RowLayout.rowMeasurePolicy(
                    rowArrangement,
                    Alignment.CenterVertically,
                    p1,
                    48,
                )
            val currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHashCode(p1, 0).hashCode()
            val currentCompositionLocalMap4 = p1.currentCompositionLocalMap
            val materializeModifier4 = ComposedModifierKt.materializeModifier(p1, companion2)
            val constructor4 = companion.Constructor
            if (p1.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor4)
            } else {
                p1.useNode()
            }
            val titleRowUpdater = Updater<ComposeUiNode>(p1)
            NodeUpdater.applyRowPolicy(companion, titleRowUpdater, policy4, titleRowUpdater, currentCompositionLocalMap4)
            titleRowUpdater.set(
                materializeModifier4,
                NodeUpdater.applyKeyHash(companion, titleRowUpdater, currentCompositeKeyHash4, titleRowUpdater),
            )
            // The title and subtitle come from this banner's own string resources. The styles
            // applied to them match the kind 0 row.
            val title = StringResources_androidKt.stringResource(R.string.nordvpn_banner_title, p1, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)")
            }
            val localTypography = LocalTypography.local
            val typography = p1.consume(localTypography) as Typography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            Text.render(
                title,
                null,
                Color.Black,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                null,
                TextUnit.Unspecified,
                0,
                false,
                0,
                0,
                typography.titleStyle.copy(
                    fontSize = TextUnitKt.getSp(18),
                    fontWeight = FontWeight.Bold,
                    lineHeight = TextUnitKt.getSp(22),
                ),
                p1,
                384,
                0,
                131066,
            )
            Text.render(
                "(AD)",
                PaddingModifiers.padding(
                    companion2,
                    Dp(8f),
                    Dp(0f),
                    Dp(0f),
                    Dp(0f),
                    14,
                ),
                Color.Black.copy(alpha = 0.4f),
                TextUnitKt.getSp(10),
                FontWeight.ExtraBold,
                null,
                TextUnit.Unspecified,
                null,
                TextUnit.Unspecified,
                0,
                false,
                0,
                0,
                null,
                p1,
                1597878,
                0,
                262056,
            )
            p1.endNode()
            PaddingModifiers.spacer(
                SizeModifiers.height(
                    companion2,
                    Dp(4f),
                ),
                p1,
                6,
            )
            val subtitle = StringResources_androidKt.stringResource(R.string.nordvpn_banner_subtitle, p1, 0)
            val subtitleColor = Color.Black.copy(alpha = 0.7f)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)")
            }
            val subtitleTypography = p1.consume(localTypography) as Typography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            Text.render(
                subtitle,
                null,
                subtitleColor,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                null,
                TextUnit.Unspecified,
                0,
                false,
                0,
                0,
                subtitleTypography.bodyStyle.copy(
                    fontSize = TextUnitKt.getSp(13),
                    lineHeight = TextUnitKt.getSp(18),
                ),
                p1,
                384,
                0,
                131066,
            )
            p1.endNode()
            Icon.render(
                PainterResources_androidKt.painterResource(R.drawable.baseline_chevron_right_24, p1, 0),
                null,
                SizeModifiers.size(
                    PaddingModifiers.padding(
                        companion2,
                        Dp(8f),
                        Dp(0f),
                        Dp(0f),
                        Dp(0f),
                        14,
                    ),
                    Dp(20f),
                ),
                Color.Black.copy(alpha = 0.3f),
                p1,
                iconChangedFlags,
                0,
            )
            // As in the kind 0 row, four endNode calls close the logo box, the title row, the
            // column and the outer row.
            p1.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }

    /**
     * Stores the list position as [index, scrollOffset]. Both values are cast to MutableIntState,
     * so a holder of any other type throws ClassCastException. Example: index 3 with offset 120 is
     * saved as [3, 120].
     */
    private fun saveListState(
        p1: SaverScope?,
        p2: LayoutNodeState,
    ): Any? {
        // Building a two-slot array and spreading it into listOf gives a list with index first and
        // offset second. Whatever restores this value must read it in that order.
        val states = arrayOfNulls<Int>(2)
        states[0] = (p2.scrollPosition.index as MutableIntState).intValue
        states[1] = (p2.scrollPosition.scrollOffset as MutableIntState).intValue
        return listOf(*states)
    }

    /**
     * Returns the map from performSave, or null when that map is empty, so a registry with no
     * entries saves nothing. Example: an empty map gives null, and a map with one key is returned
     * as it is.
     */
    private fun saveRegistry(
        p1: SaverScope?,
        p2: Saveable,
    ): Any? {
        val map = p2.performSave()
        return if (map.isEmpty()) {
            null
        } else {
            map
        }
    }

    private fun savePagerState(
        p1: SaverScope?,
        p2: SavableScrollState,
    ): Any? {
        // The saved list holds three values in fixed order: the current page, the clamped offset
        // fraction and the page count.
        val values = arrayOfNulls<Any>(3)
        values[0] = p2.currentPage()
        // The page offset fraction is clamped to the range -0.5 to 0.5. Example: 0.7 is saved as
        // 0.5, -0.8 as -0.5, and 0.25 stays 0.25.
        values[1] =
            p2.currentPageOffsetFraction().coerceIn(
                -0.5f,
                0.5f,
            )
        values[2] = p2.pageCount()
        return listOf(*values)
    }

    /**
     * invoke6 to invoke12 add no logic of their own; each returns its helper's result unchanged.
     * How a null or wrong-typed argument is handled is therefore up to the helper, apart from the
     * casts already made in invoke.
     */
    private fun invoke6(
        p1: String?,
        p2: CoroutineContext.Element?,
    ): Any? = CombinedContext.b(p1, p2)

    private fun invoke7(
        p1: CoroutineContext?,
        p2: CoroutineContext.Element?,
    ): Any? = app.compat.CoroutineContextDefaults.a(p1, p2)

    private fun invoke8(
        p1: Boolean?,
        p2: CoroutineContext.Element?,
    ): Any? = CoroutineContextKt.c(p1, p2)

    private fun invoke9(
        p1: CoroutineContext?,
        p2: CoroutineContext.Element?,
    ): Any? = CoroutineContextKt.b(p1, p2)

    private fun invoke10(
        p1: Any?,
        p2: Any?,
    ): Any? = ConcurrentWeakMap.a(p1, p2)

    private fun invoke11(
        p1: Any?,
        p2: Any?,
    ): Any? = ConcurrentWeakMap.b(p1, p2)

    private fun invoke12(
        p1: Int?,
        p2: CoroutineContext.Element?,
    ): Any? = SafeCollector.a(p1, p2)

    /**
     * Stores [offset, isVertical]. The orientation is reduced to a Boolean by an identity check
     * against Orientation.Vertical, so any other orientation is saved as false. The cast of
     * orientation.value throws if the state holds another type. Example: offset 42.5 with a
     * horizontal orientation is saved as [42.5, false].
     */
    private fun saveScrollerState(
        p1: SaverScope?,
        p2: ScrollerState,
    ): Any? =
        listOf<Any>(
            p2.offset.floatValue,
            (p2.orientation.value as Orientation) === Orientation.Vertical,
        )

    /**
     * Root content: renders HomeScreen with changed flags 0, and follows the same skip and trace
     * rules as nordPassBannerRow.
     */
    private fun mainActivityContent(
        p1: Composer,
        p2: Int,
    ) {
        if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1341306182, p2, -1, "com.daldalix.everyproxy.ComposableSingletons\$MainActivityKt.lambda\$1341306182.<anonymous> (MainActivity.kt:74)")
            }
            // Passing changed flags of 0 gives HomeScreen no information about its inputs, so it
            // must compare them itself to decide whether to skip.
            HomeScreen.render(p1, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }

    /**
     * Unlike the other savers, this one stores the bare Int rather than a list. Example: a holder
     * whose value is 7 is saved as 7.
     */
    private fun saveIntState(
        p1: SaverScope?,
        p2: IntStateHolder,
    ): Any? = p2.valueState.intValue
}
