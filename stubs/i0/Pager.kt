// Stands for: foundation's PagerState (b_2: n() layout info, q density, p() page size with
// spacing) and the pager's positional threshold (g0_2.a) as R8 named them, read by a merged
// pager-fling lambda. Nothing on the app's paths reaches them.
package i0

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

interface b_2 {
    val q: Density
    fun n(): LayoutInfo
    fun p(): Float

    interface LayoutInfo {
        val e: Orientation
        val b: Int
    }
}

object g0_2 {
    val a: Dp = 56.dp
}
