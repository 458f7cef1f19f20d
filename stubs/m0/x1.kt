// Stands for: foundation's text field tap-and-press pointer handler (m0.x1). Nothing on the app's
// paths reaches it.
package m0

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class x1(scope: Any?, press: Any?, source: Any?, onTap: Any?) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {}
}
