// Stands for: foundation's text context-menu lambdas (position tracking and layout provider) as R8
// merged them in package app.ui. Nothing on the app's paths reaches them.
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class CollectedState(private val state: MutableState<Any?>, private val kind: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = coordinates
    }
}

class FlowAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
