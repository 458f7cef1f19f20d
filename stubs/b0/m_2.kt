// Stands for: foundation's minimum fling velocity for snapping (b0.m_2.a). Nothing on the app's
// paths reaches it.
package b0

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object m_2 {
    val a: Dp = 400.dp
}
