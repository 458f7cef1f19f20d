// Stands for: foundation's platform magnifier internals (support check, per-API factories, the
// magnifier modifier element) as R8 named them in package `theme`. Nothing on the app's paths
// reaches them; the modifier adds nothing.
package theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

object MagnifierSupport {
    fun isSupported(): Boolean = android.os.Build.VERSION.SDK_INT >= 28
}

interface MagnifierImpl

object MagnifierImplApi28 : MagnifierImpl

object MagnifierImplDefault : MagnifierImpl

fun MagnifierModifier(
    sourceCenter: Any?, onSizeChanged: Any?, size: DpSize, cornerRadius: Dp, elevation: Dp, factory: MagnifierImpl,
): Modifier = Modifier
