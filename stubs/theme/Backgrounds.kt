// Stands for: foundation's background() as R8 outlined it, in package `theme`.
package theme

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object Backgrounds {
    fun colorBackground(color: Color, modifier: Modifier): Modifier = modifier.background(color)

    fun shapedBackground(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}
