// Stands for: foundation-layout's RowScope weight (e0.e2_2.a) as R8 named it.
package e0

import androidx.compose.ui.Modifier
import app.compat.Jvm

object e2_2 {
    /** RowScope.weight(weight) (fill). */
    @JvmStatic
    fun a(modifier: Modifier, weight: Float): Modifier = modifier.then(Jvm.weight(weight, true))
}
