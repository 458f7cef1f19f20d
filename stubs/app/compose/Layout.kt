// Stands for: R8-outlined foundation-layout members (Box measure policy, fillMaxWidth/Height)
// under the names the lowered callers use in package app.compose.
package app.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import app.compat.Jvm

object BannerLayoutPolicy {
    @JvmStatic
    fun create(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Jvm.boxMeasurePolicy(alignment, propagateMinConstraints)
}

object SizeModifiers {
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun fillHeight(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
}
