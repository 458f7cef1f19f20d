// Stands for: material-icons vectors as R8 named them (y0.b_2 expand-more, y0.c_2 expand-less,
// y0.a_2 an accent icon); not identifiable exactly, so plain placeholders: one solid triangle each.
package y0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private fun triangle(name: String, pointsDown: Boolean): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.Black)) {
            if (pointsDown) {
                moveTo(6f, 9f); lineTo(18f, 9f); lineTo(12f, 16f)
            } else {
                moveTo(6f, 15f); lineTo(18f, 15f); lineTo(12f, 8f)
            }
            close()
        }
    }.build()

object a_2 {
    private val icon by lazy { triangle("Accent", false) }
    @JvmStatic fun a(): ImageVector = icon
}

object b_2 {
    private val icon by lazy { triangle("ExpandMore", true) }
    @JvmStatic fun a(): ImageVector = icon
}

object c_2 {
    private val icon by lazy { triangle("ExpandLess", false) }
    @JvmStatic fun a(): ImageVector = icon
}
