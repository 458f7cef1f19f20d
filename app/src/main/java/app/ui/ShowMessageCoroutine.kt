/*
 * Shows the message in the snackbar host, suspending until the snackbar is dismissed.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState

class ShowMessageCoroutine(
    private val controller: SnackbarHostState, private val message: String
) {
    suspend fun run() {
        controller.showSnackbar(message)
    }
}
