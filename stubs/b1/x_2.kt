// Stands for: a foundation lambda reading an animation state as R8 merged it (b1.x_2). Nothing on
// the app's paths reaches it.
package b1

import androidx.compose.runtime.State

class x_2(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
