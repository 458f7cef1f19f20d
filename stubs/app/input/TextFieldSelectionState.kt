// Stands for: foundation's legacy text field selection manager as R8 merged it (offset mapping,
// value, IME handler, state), read by a merged semantics lambda. Nothing on the app's paths
// reaches it.
package app.input

import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.selection.ImeActionHandler

interface TextFieldSelectionState {
    val offsetMapping: OffsetMapping
    val enabled: Boolean
    val value: TextFieldValue
    val imeHandler: ImeActionHandler
    val state: FieldState

    interface FieldState {
        val onValueChange: (TextFieldValue) -> Unit
    }
}
