// Stands for: material3's TopAppBar, its colours and their defaults, ColorScheme and Card, as R8
// named them in package app.actions, in the lowered form the callers use.
package app.actions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.compat.Jvm
import app.compat.Lowered
import app.compat.compose
import app.tokens.BarColorTokens

typealias DrawerState = androidx.compose.material3.DrawerState

typealias HomeUiState = TopAppBarScrollBehavior

object AppBarDefaults {
    /** TopAppBarDefaults.TopAppBarExpandedHeight, in dp. */
    @JvmField val barHeight: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value
}

/** TopAppBarColors by slot. */
class BarColors(
    val containerColor: Color,
    val scrolledContainerColor: Color,
    val navigationIconColor: Color,
    val titleColor: Color,
    val actionIconColor: Color,
    val subtitleColor: Color,
) {
    fun toTopAppBarColors() = TopAppBarColors(
        containerColor, scrolledContainerColor, navigationIconColor, titleColor, actionIconColor, subtitleColor,
    )
}

/** The theme's ColorScheme; the default bar colours are built anew for each palette. */
class ColorPalette(val scheme: ColorScheme) {
    var cachedBarColors: BarColors? = null
    var checkboxColorSet: CheckboxColorSet? = null

    /**
     * Any call throws NotImplementedError in this stub, unlike material3's ColorScheme.fromToken,
     * which returns the token's colour.
     */
    fun fromToken(key: app.tokens.ColorSchemeKeys): Color = TODO()
}

object LocalColorScheme {
    @JvmField
    val local: ProvidableCompositionLocal<ColorPalette> =
        compositionLocalWithComputedDefaultOf { ColorPalette(Jvm.localColorScheme().currentValue) }

    fun fromToken(palette: ColorPalette, token: BarColorTokens): Color = token.color(palette.scheme)

    val current: ColorPalette
        @androidx.compose.runtime.Composable get() = local.current
}

object AppBars {
    /** TopAppBar; an expanded height of 0 is the default height. */
    fun TopAppBarComposable(
        title: Function2<Composer, Int, Any?>, modifier: Modifier?, navigationIcon: Function2<Composer, Int, Any?>?,
        actions: Function3<*, Composer, Int, Any?>?, expandedHeight: Float, windowInsets: WindowInsets?,
        colors: BarColors, scrollBehavior: TopAppBarScrollBehavior?, composer: Composer, changed: Int,
    ) {
        // The actions slot is never passed on, so no action icons are drawn, unlike material3's
        // TopAppBar, which draws them; changed is ignored too.
        composer.compose {
            TopAppBar(
                title = { title(currentComposer, 0) },
                modifier = modifier ?: Modifier,
                navigationIcon = { navigationIcon?.invoke(currentComposer, 0) },
                expandedHeight = if (expandedHeight > 0f) androidx.compose.ui.unit.Dp(expandedHeight) else TopAppBarDefaults.TopAppBarExpandedHeight,
                windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
                colors = colors.toTopAppBarColors(),
                scrollBehavior = scrollBehavior,
            )
        }
    }
}

/** material3 Card(modifier, shape, colors, elevation, border, content), mask as the real function's. */
object Cards {
    @JvmStatic
    fun Card(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) = Lowered.card(modifier, shape, colors, elevation, border, content, composer, changed, default)
}
