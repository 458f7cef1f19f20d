// Stands for: foundation's pager state (i0.b_2: layout info n(), density q, page size with spacing
// p()) and its default positional threshold (i0.g0_2.a), as a merged fling lambda reads them.
// Nothing on the app's paths reaches them.
package i0

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The pager's layout info: orientation (e) and page size (b). */
class PagerLayout(@JvmField val e: Orientation, @JvmField val b: Int)

abstract class b_2(@JvmField val q: Density) {
    abstract fun n(): PagerLayout
    abstract fun p(): Float
}

object g0_2 {
    val a: Dp = 56.dp
}
