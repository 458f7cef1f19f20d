package app.ui

import androidx.compose.material3.SnackbarHostState as DrawerController

class ShowMessageCoroutine(
    private val controller: DrawerController, private val message: String
) {
    /**
     * Suspends for as long as showMessage does, so callers launch it.
     */
    suspend fun run() {
        controller.showSnackbar(message)
    }
}
