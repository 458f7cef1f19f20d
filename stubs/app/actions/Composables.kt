// Stands for: material3 Text and Icon and the theme's typography as R8 outlined them for the
// composable singletons (TextComposables, IconComposables, AppTheme, TextStyleLocals/TextStyles),
// called with an explicit Composer; see app.compat.Widgets.
package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import app.compat.Jvm
import app.compat.Widgets

object TextComposables {
    /** Text with an optional colour and style (default: the local content colour and text style). */
    fun styledText(
        text: String,
        modifier: Modifier? = null,
        color: Color = Color.Unspecified,
        style: TextStyle? = null,
        composer: Composer,
    ) = Widgets.text(
        text, modifier, color, TextUnit.Unspecified, null, null, TextUnit.Unspecified, null, TextUnit.Unspecified,
        1, true, Int.MAX_VALUE, 1, style, composer, if (style == null) 1 shl 17 else 0,
    )
}

object IconComposables {
    fun painterIcon(painter: Painter, contentDescription: String?, modifier: Modifier? = null, tint: Color? = null, composer: Composer) =
        Widgets.icon(painter, contentDescription, modifier, tint, composer)

    fun vectorIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Color? = null, composer: Composer) =
        Widgets.icon(imageVector, contentDescription, modifier, tint, composer)
}

object AppTheme {
    /** The theme's typography by role. */
    fun typography(composer: Composer): Typography = composer.consume(LocalTypography.local)

    fun current(composer: Composer): Typography = composer.consume(LocalTypography.local)
}

/** The theme's title and subtitle styles. */
class TextStyles(typography: androidx.compose.material3.Typography) {
    @JvmField val title: TextStyle = typography.titleMedium
    @JvmField val subtitle: TextStyle = typography.bodyMedium
}

object TextStyleLocals {
    @JvmField
    val textStyles: ProvidableCompositionLocal<TextStyles> =
        compositionLocalWithComputedDefaultOf { TextStyles(Jvm.localTypography().currentValue) }
}
