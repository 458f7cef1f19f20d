// Stands for: a merged foundation lambda (b1.x_2; 6: the animated magnifier position, read from its
// animation state). Nothing on the app's paths reaches it.
package b1

import androidx.compose.runtime.State

class x_2(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
