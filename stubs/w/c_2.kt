// Stands for: compose animation's Animatable as R8 named it (w.c_2; c is its animation state).
// Nothing on the app's paths reaches it.
package w

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.geometry.Offset

class c_2(initial: Offset, converter: TwoWayConverter<Offset, AnimationVector2D>, threshold: Offset, mask: Int) {
    @JvmField val c: AnimationState<Offset, AnimationVector2D> = AnimationState(converter, initial)
}
