// Stands for: foundation text internals as R8 merged them (drag callback, handle state, the
// text field min-size cache and its measurement). Nothing on the app's paths reaches them.
package app.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

fun interface DragCallback {
    fun invoke(offset: Offset)
}

enum class SelectionAdjustment { None, Selection, Cursor }

class TextLayoutCache {
    var layoutDirection: LayoutDirection? = null
    var density: Density? = null
    var fontFamilyResolver: FontFamily.Resolver? = null
    var style: TextStyle? = null
    var typeface: Any? = null
    var minSize: Long = 0
}

object TextMetricsUtil {
    fun computeMinSize(style: TextStyle, density: Density, fontFamilyResolver: FontFamily.Resolver): Long = 0
}
