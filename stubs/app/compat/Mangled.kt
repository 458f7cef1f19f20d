// Stands for: the JVM spellings of ui's value-class members that lowered Java calls (key event
// type and its comparison, LayoutCoordinates.transformFrom); they forward to the real members.
package app.compat

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.LayoutCoordinates

class KeyEventType {
    companion object {
        @JvmStatic fun equals_impl0(first: Any, second: Any) = first == second
        fun getKeyUp_CS__XNY(): Any = androidx.compose.ui.input.key.KeyEventType.KeyUp
    }
}

object KeyEvent_androidKt {
    @JvmStatic fun getType_ZmokQxo(event: android.view.KeyEvent): Any = KeyEvent(event).type
}

object Mangled {
    @JvmStatic fun transformFrom_EL8BTi8(root: LayoutCoordinates, coordinates: LayoutCoordinates, values: FloatArray) =
        root.transformFrom(coordinates, Matrix(values))
}
