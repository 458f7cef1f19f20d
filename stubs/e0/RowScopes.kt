// Stands for: foundation-layout's RowScope weight (e0.e2_2.a) and PaddingValues (e0.v1_2) as R8
// named them; dimensions come as a Dp or its raw Float.
package e0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import app.compat.Jvm
import app.compat.dpOf

object e2_2 {
    /** RowScope.weight(weight) (fill). */
    @JvmStatic
    fun a(modifier: Modifier, weight: Float): Modifier = modifier.then(Jvm.weight(weight, true))
}

/** PaddingValues(start, top, end, bottom). */
fun v1_2(start: Any, top: Any, end: Any, bottom: Any): PaddingValues =
    PaddingValues(dpOf(start), dpOf(top), dpOf(end), dpOf(bottom))
