// Stands for: foundation's BorderStroke(width, color) as lowered Java calls it (theme.BorderDefaults.stroke),
// with the Dp and Color as their raw values.
package theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object BorderDefaults {
    @JvmStatic
    fun stroke(width: Float, color: Long): BorderStroke = BorderStroke(Dp(width), Color(color.toULong()))
}
