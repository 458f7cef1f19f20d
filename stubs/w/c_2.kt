// Stands for: animation-core's Animatable as R8 named it (w.c_2), built by a merged magnifier
// lambda: its state (c). Nothing on the app's paths reaches it.
package w

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

class c_2(initialValue: Offset, typeConverter: Any?, visibilityThreshold: Any?, mask: Int) {
    @JvmField val c: State<Offset> = mutableStateOf(initialValue)
}
