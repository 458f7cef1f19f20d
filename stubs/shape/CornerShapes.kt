// Stands for: foundation's RoundedCornerShape(size) as R8 outlined it.
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object CornerShapes {
    fun rounded(size: Dp): Shape = RoundedCornerShape(size)
}
