// Stands for: material3 as R8 named it in package app.actions (and a1): Text (o7_2), Icon (o3_2),
// HorizontalDivider (v1_2), NavigationDrawerItem (z4), DrawerState (a2_2) and the typography
// local (b8_2, a8_2), in the lowered form the callers use: explicit Composer, changed flags and a
// default mask. Colours, text units and dimensions come as values or packed in longs/floats.
package app.actions

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Typography as M3Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.compat.Jvm
import app.compat.Widgets
import app.compat.colorOf
import app.compat.compose
import app.compat.dpOf

typealias a2_2 = DrawerState

/** material3 Typography's styles in declaration order, as R8 named the fields (g titleLarge, h titleMedium, i titleSmall…). */
class a8_2(typography: M3Typography) {
    @JvmField val a: TextStyle = typography.displayLarge
    @JvmField val b: TextStyle = typography.displayMedium
    @JvmField val c: TextStyle = typography.displaySmall
    @JvmField val d: TextStyle = typography.headlineLarge
    @JvmField val e: TextStyle = typography.headlineMedium
    @JvmField val f: TextStyle = typography.headlineSmall
    @JvmField val g: TextStyle = typography.titleLarge
    @JvmField val h: TextStyle = typography.titleMedium
    @JvmField val i: TextStyle = typography.titleSmall
    @JvmField val j: TextStyle = typography.bodyLarge
    @JvmField val k: TextStyle = typography.bodyMedium
    @JvmField val l: TextStyle = typography.bodySmall
    @JvmField val m: TextStyle = typography.labelLarge
    @JvmField val n: TextStyle = typography.labelMedium
    @JvmField val o: TextStyle = typography.labelSmall
}

/** The typography local: the theme's typography, read through MaterialTheme's local. */
object b8_2 {
    @JvmField
    val a: ProvidableCompositionLocal<a8_2> = compositionLocalWithComputedDefaultOf { a8_2(Jvm.localTypography().currentValue) }
}

/** Text(String…), see Widgets.text. */
object o7_2 {
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Any, textAlign: TextAlign?, lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Widgets.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, default)
}

/** Icon(painter) (a) and Icon(imageVector) (b); the mask counts painter 0, description 1, modifier 2, tint 3. */
object o3_2 {
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, default: Int) =
        Widgets.icon(painter, contentDescription, modifier, tint, composer, default)

    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, default: Int) =
        Widgets.icon(imageVector, contentDescription, modifier, tint, composer, default)
}

/** HorizontalDivider; the mask counts modifier 0, thickness 1, color 2. */
object v1_2 {
    @JvmStatic
    fun a(modifier: Modifier?, thickness: Any, color: Any, composer: Composer, changed: Int, default: Int) {
        composer.compose {
            HorizontalDivider(
                if (default and 1 == 0 && modifier != null) modifier else Modifier,
                if (default and 2 == 0) dpOf(thickness) else DividerDefaults.Thickness,
                if (default and 4 == 0) colorOf(color) else DividerDefaults.color,
            )
        }
    }
}

/** NavigationDrawerItem, never selected. */
object z4 {
    @JvmStatic
    fun d(
        label: Function2<Composer, Int, Any?>, onClick: () -> Unit, modifier: Modifier?,
        icon: Function2<Composer, Int, Any?>?, badge: Function2<Composer, Int, Any?>?, shape: Any?,
        composer: Composer, changed: Int,
    ) {
        composer.compose {
            NavigationDrawerItem(
                label = { label(currentComposer, 0) },
                selected = false,
                onClick = onClick,
                modifier = modifier ?: Modifier,
                icon = icon?.let { { it(currentComposer, 0) } },
                badge = badge?.let { { it(currentComposer, 0) } },
            )
        }
    }
}
