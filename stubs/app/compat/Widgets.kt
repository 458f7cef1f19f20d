// Stands for: material3 Text and Icon as R8-shrunk lowered code calls them (explicit Composer,
// changed flags and a default mask). The stand-ins named by the callers (o7_2, o3_2, Text, Icon…)
// forward here; the real composable runs through Composer.compose.
package app.compat

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object Widgets {
    /** TextOverflow's packed value (1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis). */
    fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }

    /**
     * material3 Text(String…) less autoSize, fontStyle, textDecoration and onTextLayout. The mask
     * counts the 18 parameters of the real function: text 0, modifier 1, color 2, autoSize 3,
     * fontSize 4, fontStyle 5, fontWeight 6, fontFamily 7, letterSpacing 8, textDecoration 9,
     * textAlign 10, lineHeight 11, overflow 12, softWrap 13, maxLines 14, minLines 15,
     * onTextLayout 16, style 17; a set bit means "use the default".
     */
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: TextUnit, textAlign: TextAlign?, lineHeight: TextUnit,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        composer.compose {
            Text(
                text,
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) color else Color.Unspecified,
                fontSize = if (given(4)) fontSize else TextUnit.Unspecified,
                fontWeight = if (given(6)) fontWeight else null,
                fontFamily = if (given(7)) fontFamily else null,
                letterSpacing = if (given(8)) letterSpacing else TextUnit.Unspecified,
                textAlign = if (given(10)) textAlign else null,
                lineHeight = if (given(11)) lineHeight else TextUnit.Unspecified,
                overflow = if (given(12)) overflowOf(overflow) else TextOverflow.Clip,
                softWrap = if (given(13)) softWrap else true,
                maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(15)) minLines else 1,
                style = if (given(17) && style != null) style else LocalTextStyle.current,
            )
        }
    }

    /**
     * [text] as lowered code calls it: colours and text units either as values or packed in
     * longs (Java sites, and Kotlin sites that mix both in one call).
     */
    @JvmStatic
    @JvmName("textAny")
    fun text(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textAlign: TextAlign?, lineHeight: Any,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, default: Int,
    ) = text(
        text, modifier, colorOf(color), textUnitOf(fontSize), fontWeight, fontFamily, textUnitOf(letterSpacing),
        textAlign, textUnitOf(lineHeight), overflow, softWrap, maxLines, minLines, style, composer, default,
    )

    /** material3 Icon(painter…); a null tint is the default, LocalContentColor. */
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color?, composer: Composer) {
        composer.compose {
            Icon(painter, contentDescription, modifier ?: Modifier, tint ?: LocalContentColor.current)
        }
    }

    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color?, composer: Composer) {
        composer.compose {
            Icon(imageVector, contentDescription, modifier ?: Modifier, tint ?: LocalContentColor.current)
        }
    }

    /** The Icon mask counts painter 0, contentDescription 1, modifier 2, tint 3; the tint is a Color or its packed Long. */
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, default: Int) =
        icon(painter, contentDescription, modifier, if (default and 8 == 0) colorOf(tint) else null, composer)

    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, default: Int) =
        icon(imageVector, contentDescription, modifier, if (default and 8 == 0) colorOf(tint) else null, composer)
}
