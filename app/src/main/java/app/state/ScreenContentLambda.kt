/*
 * Dispatches on index to one of five bodies, each casting its three captured fields and its two
 * arguments. Index 0 is a plain function of a float: it sends the part of the new value not yet
 * accounted for through nested scroll dispatch and records what was consumed. The other indexes
 * are composable bodies that take a Composer and change flags. Each checks whether it may skip,
 * wraps its work in trace start and end calls, and either emits UI (a card, a top app bar, or a
 * layout node around content) or skips to the end of its group.
 */
package app.state

import app.actions.AppBarDefaults
import app.actions.AppBars
import app.actions.BarColors
import app.actions.Cards
import app.actions.ColorPalette
import app.actions.DrawerState
import app.actions.HomeUiState
import app.actions.LocalColorScheme
import app.compose.BannerLayoutPolicy
import app.compose.SizeModifiers
import app.nodes.NodeUpdater
import com.daldalix.everyproxy.model.ProxyConfig
import app.settings.SettingsStateManager
import app.tokens.BarColorTokens
import app.ui.ActionHandler
import app.ui.CardContent
import app.ui.TopBarContent
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import app.ui.NavigationMenuButton
import app.compat.Lowered.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import app.compat.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.compat.colorResource
import com.daldalix.everyproxy.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Merged lambda whose body is chosen by [index]: 0 applies a scroll delta, 1 and 3 show
 * dialog cards, 2 shows the home top bar, and any other value lays out content in a box
 * that tracks its position.
 */
public class ScreenContentLambda(
    private val field01: Any?,
    private val field02: Any?,
    private val field03: Any?,
    private val index: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The fields carry no static types, so a field whose type does not match the chosen index
     * fails with a ClassCastException at its cast. Any index outside 0 to 3, including a negative
     * one, takes the layout branch.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
    ): Any? {
        return when (index) {
            0 -> {
                // The Ref is shared across calls, so it keeps the running total between them and
                // each call only sends the difference.
                val previousValue = field01 as Ref.FloatRef
                val vm = field02 as EventHolder
                val scrollStateHolder = field03 as EventSource
                val value = arg1 as Float
                // The difference from the stored total is passed through reverseIfNeeded and
                // turned into an Offset before dispatch. For example, with no reversal, a previous
                // total of 10 and a value of 25 give a delta of 15.
                val effectiveOverflow = vm.toOffset(vm.reverseIfNeeded(value - previousValue.element))
                val logic = scrollStateHolder.logic
                val consumed =
                    vm.reverseIfNeeded(
                        vm.toFloat(
                            logic.dispatchScroll(
                                logic.scrollScope,
                                effectiveOverflow,
                                NestedScrollSource.UserInput,
                            ),
                        ),
                    )
                // Only the consumed part is added, so any unconsumed remainder is offered again on
                // the next call. If 12 of the 15 are consumed, the total becomes 22, and a
                // following value of 25 sends 3. reverseIfNeeded is applied on both sides of
                // dispatch so that the total is kept in the same terms as value.
                previousValue.element += consumed
                Unit
            }
            1 -> {
                val settings = field01 as SettingsStateManager
                val context = field02 as Context
                val onClose = field03 as Function0<*>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // In Compose, (changed and 3) == 2 signals unchanged inputs. With that set and bit
                // 0 clear, shouldExecute may return false, and skipToGroupEnd then keeps what was
                // emitted before. Cases 2, 3 and the default branch open with the same check.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1477004030,
                            changed,
                            -1,
                            "com.example.app.ui.AppSettingsDialog.<anonymous> (AppSettingsDialog.kt:45)",
                        )
                    }
                    // The card fills the full width, and its body is a remembered composable
                    // lambda built from settings, context and onClose with CardContent variant 0.
                    Cards.Card(
                        SizeModifiers.fillWidth(Modifier, 1f),
                        null,
                        null,
                        null,
                        null,
                        rememberComposableLambda(
                            242487566,
                            true,
                            CardContent(settings, context, onClose, 0),
                            composer,
                            54,
                        ),
                        composer,
                        196614,
                        30,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val uiState = field01 as HomeUiState
                val scope = field02 as CoroutineScope
                val drawerState = field03 as DrawerState
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1537819971,
                            changed,
                            -1,
                            "com.example.app.ui.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:257)",
                        )
                    }
                    // Only the container colour comes from a resource. The title and navigation
                    // icon are fixed to white, while the action icon and subtitle stay Unspecified
                    // and so fall back to the palette defaults below.
                    val containerColor = colorResource(R.color.subtle_blue_green, composer, 0)
                    val barHeight = AppBarDefaults.barHeight
                    val white = Color.White
                    val white1 = Color.White
                    val unspecified = Color.Unspecified
                    val unspecified1 = Color.Unspecified
                    // Two nested trace sections open here. The inner one closes after the palette
                    // read and the outer one after barColors is built, so these start and end
                    // calls must stay paired in this order if code is moved.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1325733438,
                            3456,
                            -1,
                            "androidx.compose.material3.TopAppBarDefaults.topAppBarColors (AppBar.kt:1467)",
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -561618718,
                            6,
                            -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)",
                        )
                    }
                    // The palette is read from the LocalColorScheme composition local, so a
                    // different scheme provided above this call gives a different palette with its
                    // own cached defaults.
                    val palette: ColorPalette = composer.consume(LocalColorScheme.local)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // Default bar colors are built once per palette and cached on it.
                    var defaults = palette.cachedBarColors
                    if (defaults == null) {
                        defaults =
                            BarColors(
                                LocalColorScheme.fromToken(palette, BarColorTokens.CONTAINER),
                                LocalColorScheme.fromToken(palette, BarColorTokens.SCROLLED_CONTAINER),
                                LocalColorScheme.fromToken(palette, BarColorTokens.NAVIGATION_ICON),
                                LocalColorScheme.fromToken(palette, BarColorTokens.TITLE),
                                LocalColorScheme.fromToken(palette, BarColorTokens.ACTION_ICON),
                                LocalColorScheme.fromToken(palette, BarColorTokens.SUBTITLE),
                            )
                        palette.cachedBarColors = defaults
                    }
                    // Each slot takes the explicit colour unless it is Unspecified, in which case
                    // it uses the default. For example, a specified resource colour replaces both
                    // the normal and the scrolled container colour.
                    val barColors =
                        BarColors(
                            if (containerColor != Color.Unspecified) containerColor else defaults.containerColor,
                            if (containerColor == Color.Unspecified) defaults.scrolledContainerColor else containerColor,
                            if (white1 != Color.Unspecified) white1 else defaults.navigationIconColor,
                            if (white == Color.Unspecified) defaults.titleColor else white,
                            if (unspecified != Color.Unspecified) unspecified else defaults.actionIconColor,
                            if (unspecified1 != Color.Unspecified) unspecified1 else defaults.subtitleColor,
                        )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The navigation slot gets a remembered menu button that holds the coroutine
                    // scope and drawer state, and uiState is handed straight to the bar.
                    AppBars.TopAppBarComposable(
                        TopBarContent.title,
                        null,
                        rememberComposableLambda(
                            787665910,
                            true,
                            NavigationMenuButton(4, scope, drawerState),
                            composer,
                            54,
                        ),
                        null,
                        0f,
                        null,
                        barColors,
                        uiState,
                        composer,
                        390,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val proxy = field01 as ProxyConfig
                val dialogState = field02 as MutableState<*>
                val onClose = field03 as Function0<*>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1868662172,
                            changed,
                            -1,
                            "com.example.app.ui.SessionLogDialog.<anonymous> (SessionLogDialog.kt:150)",
                        )
                    }
                    // Width and height are both limited to 0.9 of the available space, unlike case
                    // 1, which only fills the width. The card body uses CardContent variant 3 with
                    // proxy, dialogState and onClose.
                    Cards.Card(
                        SizeModifiers.fillHeight(
                            SizeModifiers.fillWidth(Modifier, 0.9f),
                            0.9f,
                        ),
                        null,
                        null,
                        null,
                        null,
                        rememberComposableLambda(
                            -2118717328,
                            true,
                            CardContent(proxy, dialogState, onClose, 3),
                            composer,
                            54,
                        ),
                        composer,
                        196614,
                        30,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val modifier = field01 as Modifier
                val coordinatesState = field02 as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                val content = field03 as Function2<Composer, Int, Unit>
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -291176396,
                            changed,
                            -1,
                            "androidx.compose.foundation.text.contextmenu.internal.ProvidePlatformTextContextMenuToolbar.<anonymous> (AndroidTextContextMenuToolbarProvider.android.kt:97)",
                        )
                    }
                    // The positioning callback is created once, with coordinatesState, and stored
                    // in the composition slot. Recompositions therefore reuse the same instance,
                    // and the onGloballyPositioned modifier does not receive a new lambda each
                    // time.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = ActionHandler(coordinatesState as MutableState<Any?>, 18)
                        composer.updateRememberedValue(onPositioned)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val positionedModifier =
                        modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    // The node uses a top-start aligned policy. The key hash and the current
                    // composition locals are read before the node is started, and are applied to
                    // it below.
                    val measurePolicy = BannerLayoutPolicy.create(Alignment.TopStart, true)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(positionedModifier)
                    val companion = ComposeUiNode.Companion
                    val constructor = companion.Constructor
                    // Emitting a node needs an applier, so a null one is reported through
                    // invalidApplier before any node is started.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.setPolicyAndLocals(companion, composer, measurePolicy, composer, localMap)
                    // The materialized modifier, which includes the positioning callback, is set
                    // on the node along with the key hash.
                    Updater<ComposeUiNode>(composer).set(
                        materialized,
                        NodeUpdater.setKeyHash(companion, composer, hashCode, composer),
                    )
                    // content runs between startReusableNode and endNode, so anything it emits
                    // becomes a child of this node. Moving the call outside that span would attach
                    // those children to the parent instead.
                    content.invoke(composer, 0)
                    composer.endNode()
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
}
