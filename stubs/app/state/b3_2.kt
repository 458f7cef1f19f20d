// Stands for: foundation's Orientation as R8 named it (b3_2), as a merged pager lambda compares it.
package app.state

import androidx.compose.foundation.gestures.Orientation

object b3_2 {
    @JvmField val Vertical: Orientation = Orientation.Vertical
}
