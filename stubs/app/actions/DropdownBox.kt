// Stands for: material3's ExposedDropdownMenuDefaults.TrailingIcon as R8 named it (DropdownBox),
// and its ExposedDropdownMenuBoxScope (j2_2): menuAnchor (b) and ExposedDropdownMenu (a, border dropped), lowered.
package app.actions

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.compat.compose

/**
 * Forwards to material3's dropdown trailing icon and menu, but j2_2.a drops the scroll state,
 * anchor width, shape, colour, elevations and masks, all of which the real ExposedDropdownMenu
 * honours.
 */
object DropdownBox {
    fun expandedIndicator(expanded: Boolean, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.compose { ExposedDropdownMenuDefaults.TrailingIcon(expanded, modifier ?: Modifier) }
}

class j2_2(val scope: ExposedDropdownMenuBoxScope) {
    @Suppress("UNCHECKED_CAST")
    fun a(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, scrollState: ScrollState?, matchAnchorWidth: Boolean,
          shape: Shape?, containerColor: Long, tonalElevation: Float, shadowElevation: Float, content: Any,
          composer: Composer, changed: Int, default: Int) = composer.compose {
        with(scope) {
            ExposedDropdownMenu(expanded, onDismissRequest, modifier ?: Modifier) {
                (content as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
            }
        }
    }

    companion object {
        @JvmStatic fun b(scope: j2_2, modifier: Modifier): Modifier = with(scope.scope) { modifier.menuAnchor() }
    }
}
