// Stands for: material3 TextButton as R8 named it (t_2): the lowered form (explicit Composer,
// changed flags and the real function's default mask, R8 having dropped the parameters that are
// always defaulted), and the readable form some Kotlin sites call.
package app.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.compat.Lowered

object t_2 {
    @Composable
    fun b(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) = TextButton(onClick = onClick, content = content)

    @JvmStatic
    fun b(
        onClick: Any, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) = Lowered.textButton(onClick as Function0<*>, modifier, enabled, shape, colors, elevation, content, composer, changed, default)
}
