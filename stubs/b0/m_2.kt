// Stands for: foundation's MinFlingVelocityDp as R8 named it (b0.m_2.a).
package b0

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object m_2 {
    val a: Dp = 400.dp
}
