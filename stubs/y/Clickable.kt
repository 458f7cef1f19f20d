// Stands for: foundation's Modifier.clickable as R8 named it (y.b0_2.b): modifier, enabled,
// onClickLabel, onClick and the default mask (bit 0 enabled, bit 1 onClickLabel).
package y

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object b0_2 {
    @JvmStatic
    fun b(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = if (mask and 2 != 0) null else onClickLabel) { onClick() }
}
