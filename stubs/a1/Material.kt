// Stands for: material3 as R8 named it in package a1: TextButton (t_2), HorizontalDivider (v1_2),
// Text (o7_2), Icon (o3_2) (the same members as in app.actions), and DropdownMenuItem (b_2).
package a1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compat.compose

typealias t_2 = app.actions.t_2
typealias v1_2 = app.actions.v1_2
typealias o7_2 = app.actions.o7_2
typealias o3_2 = app.actions.o3_2

/** DropdownMenuItem less its icons and interaction source; the mask is the real function's (modifier 2, enabled 5, colors 6, contentPadding 7). */
object b_2 {
    @JvmStatic
    fun a(
        text: Function2<Composer, Int, Any?>, onClick: Any, modifier: Modifier?, enabled: Boolean, colors: Any?,
        contentPadding: PaddingValues?, composer: Composer, changed: Int, default: Int,
    ) {
        composer.compose {
            DropdownMenuItem(
                text = { text(currentComposer, 0) },
                onClick = { (onClick as Function0<*>)() },
                modifier = modifier ?: Modifier,
                enabled = if (default and 32 == 0) enabled else true,
                contentPadding = if (default and 128 == 0 && contentPadding != null) contentPadding else MenuDefaults.DropdownMenuItemContentPadding,
            )
        }
    }
}
