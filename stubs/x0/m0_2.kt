// Stands for: foundation's selection magnifier animation constants (x0.m0_2: the Offset vector
// converter b and visibility threshold c), and its text field selection manager (b1_2: h deselects, given an Offset or null).
// Nothing on the app's paths reaches them.
package x0

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

object m0_2 {
    @JvmField val b: TwoWayConverter<Offset, AnimationVector2D> = Offset.VectorConverter
    val c: Offset = Offset(0.01f, 0.01f)
}

interface b1_2 {
    fun h(position: Any?)
}
