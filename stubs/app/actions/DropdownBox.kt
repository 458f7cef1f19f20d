// Stands for: material3's ExposedDropdownMenuDefaults.TrailingIcon as R8 named it (DropdownBox).
package app.actions

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compat.compose

object DropdownBox {
    fun expandedIndicator(expanded: Boolean, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.compose { ExposedDropdownMenuDefaults.TrailingIcon(expanded, modifier ?: Modifier) }
}
