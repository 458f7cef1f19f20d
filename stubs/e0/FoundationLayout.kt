// Stands for: foundation-layout as R8 named it in package e0 (padding, size, Spacer, weight,
// Arrangement, Row/Column measure policies). Dimensions come as a Dp or its raw
// Float, as lowered callers pass them; a mask bit marks a value left at its default.
package e0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compat.Jvm
import app.compat.Lowered
import app.compat.dpOf

/** LayoutWeightElement: RowScope/ColumnScope.weight(weight, fill). */
fun j1(weight: Float, fill: Boolean): Modifier = Jvm.weight(weight, fill)

object d1_2 {
    private fun at(mask: Int, bit: Int, value: Any?): Dp = if (mask and (1 shl bit) != 0) 0.dp else dpOf(value)

    /** Spacer(modifier). */
    @JvmStatic
    fun c(modifier: Modifier, composer: Composer, changed: Int) = Lowered.spacer(modifier, composer, changed)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun n(modifier: Modifier, horizontal: Any, vertical: Any): Modifier = modifier.padding(dpOf(horizontal), dpOf(vertical))

    @JvmStatic
    fun o(modifier: Modifier, horizontal: Any, vertical: Any, mask: Int): Modifier =
        modifier.padding(at(mask, 0, horizontal), at(mask, 1, vertical))
}

object k2_2 {
    /** size(size). */
    @JvmStatic
    fun k(modifier: Modifier, size: Any): Modifier = modifier.size(dpOf(size))

    /** width(width). */
    @JvmStatic
    fun o(modifier: Modifier, width: Any): Modifier = modifier.width(dpOf(width))
}

/** Arrangement.Start, as a Java caller reads it. */
object h_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
}

/** Column's measure policy. */
object s_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        Jvm.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

/** Row's measure policy. */
object b2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        Jvm.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

/** WindowInsetsHolder as its disposer reads it: use count and attach-state listener. */
interface s2 {
    var t: Int
    val u: android.view.View.OnAttachStateChangeListener
}
