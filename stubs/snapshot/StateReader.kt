// Stands for: a snapshotFlow block of foundation's legacy text field (reads one state) as R8
// merged it. Nothing on the app's paths reaches it.
package snapshot

import androidx.compose.runtime.State

class StateReader(private val state: State<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
