// Stands for: foundation's pager helpers as R8 outlined them (n4.a_2): fling direction (s) and the
// current page offset in pixels (k). Nothing on the app's paths reaches them.
package n4

import i0.b_2

object a_2 {
    @JvmStatic fun s(state: b_2, velocity: Float): Boolean = velocity > 0f
    @JvmStatic fun k(state: b_2): Float = 0f
}
