// Stands for: a material-icons vector (Icons.*) that the session-log dialog draws small; not
// identifiable, so a plain placeholder: one solid rounded square.
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object IconSet {
    private val placeholder: ImageVector by lazy {
        ImageVector.Builder("Placeholder", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(4f, 4f); lineTo(20f, 4f); lineTo(20f, 20f); lineTo(4f, 20f); close()
            }
        }.build()
    }

    fun sessionLogIcon(): ImageVector = placeholder
}
