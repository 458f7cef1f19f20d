package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The traffic card's "sent" arrow; a plain placeholder: one solid triangle pointing up. */
object UpArrowIcon {
    private val icon: ImageVector by lazy {
        ImageVector.Builder("UpArrow", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) { moveTo(12f, 4f); lineTo(20f, 18f); lineTo(4f, 18f); close() }
        }.build()
    }

    fun vector(): ImageVector = icon
}

/** The traffic card's "received" arrow; a plain placeholder: one solid triangle pointing down. */
object DownArrowIcon {
    private val icon: ImageVector by lazy {
        ImageVector.Builder("DownArrow", 24.dp, 24.dp, 24f, 24f).apply {
            path(fill = SolidColor(Color.Black)) { moveTo(4f, 6f); lineTo(20f, 6f); lineTo(12f, 20f); close() }
        }.build()
    }

    fun vector(): ImageVector = icon
}
