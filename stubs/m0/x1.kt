// Stands for: foundation's tap-and-press gesture handler of the legacy text field as R8 named it
// (m0.x1). Nothing on the app's paths reaches it.
package m0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class x1(
    private val scope: CoroutineScope, private val press: MutableState<*>,
    private val source: MutableInteractionSource?, private val onTap: State<*>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = Unit
}
