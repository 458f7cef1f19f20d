// Stands for: foundation gesture and text-input internals as R8 merged them into an app
// coroutine class (press-gesture detection, the legacy text field's input session task).
// Nothing on the app's paths reaches them.
package app.state

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class GestureConfig

class GestureHandler(
    val scope: CoroutineScope, val handler: Function3<Any?, Any?, Any?, Any?>, val onEvent: Function1<Any?, Any?>,
    val config: GestureConfig, val continuation: Any?,
)

object Gestures {
    suspend fun awaitGestures(pointerScope: PointerInputScope, handler: GestureHandler) {}
}

class InputTask(val holder: Any?, val manager: Any?, val continuation: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
