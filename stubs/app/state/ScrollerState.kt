// Stands for: foundation internals saved by R8-merged saver lambdas: Orientation, and the text
// field scroller position (offset, orientation). Nothing on the app's paths reaches them.
package app.state

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State

typealias Orientation = androidx.compose.foundation.gestures.Orientation

interface ScrollerState {
    val offset: MutableFloatState
    val orientation: State<Any?>
}
