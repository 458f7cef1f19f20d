package app.ui

import app.actions.DrawerController

class ShowMessageCoroutine(
    private val controller: DrawerController, private val message: String
) {
    /**
     * Suspends for as long as showMessage does, so callers launch it.
     */
    suspend fun run() {
        controller.showMessage(message)
    }
}
