// Stands for: foundation-layout's RowScope weight (e2_2.a, R8-outlined) and PaddingValues(start,
// top, end, bottom) (v1_2) as lowered Kotlin names them in package e0.
package e0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compat.Jvm

object e2_2 {
    /** RowScope.weight(weight). */
    @JvmStatic
    fun a(modifier: Modifier, weight: Float): Modifier = modifier.then(Jvm.weight(weight, true))
}

fun v1_2(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)
