// Stands for: foundation's magnifier Offset converter (b) and visibility threshold (c) as R8
// named them. Nothing on the app's paths reaches them.
package x0

import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset

object m0_2 {
    @JvmField val b: Any = Offset.VectorConverter
    @JvmField val c: Any = Offset(0.01f, 0.01f)
}
