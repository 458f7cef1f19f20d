// Stands for: material3 Text, Icon and the theme's typography under the names the lowered callers
// use in package app.actions (LambdaDispatcher, e_2, UiLambda): Text.render/show, Icon.render/show,
// LocalTypography.local with Typography's title and body styles.
package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.compat.Jvm
import app.compat.Widgets

/** The theme typography's styles by role. */
class Typography(typography: androidx.compose.material3.Typography) {
    @JvmField val titleStyle: TextStyle = typography.titleMedium
    @JvmField val bodyStyle: TextStyle = typography.bodyMedium
    @JvmField val labelStyle: TextStyle = typography.labelSmall
    @JvmField val title: TextStyle = typography.titleMedium
    @JvmField val subtitle: TextStyle = typography.bodyMedium
    @JvmField val label: TextStyle = typography.labelSmall
}

object LocalTypography {
    @JvmField
    val local: ProvidableCompositionLocal<Typography> =
        compositionLocalWithComputedDefaultOf { Typography(Jvm.localTypography().currentValue) }
}

/** material3 Text(String…), see app.compat.Widgets.text. */
object Text {
    /**
     * changed and changed1 are dropped, so this stub never skips recomposition for unchanged
     * arguments as compiled material3 Text does; render, invoke and show all forward identically.
     */
    @JvmStatic
    @JvmName("render")
    fun render(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Any, textAlign: TextAlign?, lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Widgets.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, default)

    operator fun invoke(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Any, textAlign: TextAlign?, lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Widgets.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, default)

    @JvmStatic
    @JvmName("show")
    fun show(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Any, textAlign: TextAlign?, lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Widgets.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, default)
}

/** material3 Icon; the mask counts painter 0, description 1, modifier 2, tint 3. */
object Icon {
    /**
     * changed is dropped here and in both show overloads, unlike compiled material3 Icon, which
     * uses it to skip recomposition.
     */
    @JvmStatic
    fun render(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, default: Int) =
        Widgets.icon(painter, contentDescription, modifier, tint, composer, default)

    @JvmStatic
    fun show(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, default: Int) =
        Widgets.icon(painter, contentDescription, modifier, tint, composer, default)

    @JvmStatic
    fun show(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, default: Int) =
        Widgets.icon(imageVector, contentDescription, modifier, tint, composer, default)
}
