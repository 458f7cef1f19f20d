// Stands for: foundation's clickable modifier as R8 outlined it (y.b0_2.b: enabled, click label,
// role, onClick; the mask marks the defaulted ones: enabled 1, label 2, role 4).
package y

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object b0_2 {
    @JvmStatic
    fun b(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = onClickLabel) { onClick() }
}
