// Stands for: foundation's legacy text field internals as R8 named them (field state and its
// text delegate, layout holder, session collector, default text size). Nothing on the app's
// paths reaches them.
package textfield

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import editing.EditHandler
import kotlinx.coroutines.flow.FlowCollector

class InputFieldState(val delegate: Delegate) {
    class Delegate(val style: TextStyle, val density: Density, val fontResolver: FontFamily.Resolver)
}

class LayoutResultHolder(val value: TextLayoutResult)

class InputSessionCollector(
    val fieldState: InputFieldState, val textInputService: TextInputService, val editHandler: EditHandler, val imeOptions: ImeOptions,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

object InputSessions {
    fun endSession(fieldState: InputFieldState) {}
}

object TextSizing {
    /** The size of one default line, packed as width in the high and height in the low 32 bits. */
    fun defaultTextSize(style: TextStyle, density: Density, fontResolver: FontFamily.Resolver): Long = 0
}
