/*
 * Shows a dialog whose body comes from ContentLambda, given the title, message, close callback and
 * current context; dismissing it calls onClose.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog

@Composable
fun ErrorDialog(errorTitle: String, errorMessage: String, onClose: () -> Unit) {
    val context = LocalContext.current
    Dialog(onDismissRequest = { onClose() }) {
        ContentLambda(0, errorTitle, errorMessage, onClose, context)(currentComposer, 0)
    }
}
