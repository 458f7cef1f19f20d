/*
 * Handles a click on one of the drawer's link items. actionIndex, fixed when the handler is built,
 * selects one web page and one constant for CloseDrawerStep. Each call launches CloseDrawerStep on
 * scope with drawerState, then starts a view Intent for that page from context.
 */
package app.ui

import app.actions.a2_2
import app.actions.CloseDrawerStep
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Indices 0 to 4 each have their own branch. Index 5, and any value outside 0 to 4, takes the else
 * branch.
 */
class LinkClickAction(
    val scope: CoroutineScope,
    val context: Context,
    val drawerState: a2_2,
    val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (this.actionIndex) {
            0 -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 2)
                // launch returns at once, so the page opens without waiting for the drawer task.
                // Each index passes its own constant to CloseDrawerStep.
                this.scope.launch(block = drawerTask)
                // startActivity runs on the calling thread right after launch returns. If no app
                // handles the view intent, it throws ActivityNotFoundException out of invoke,
                // after the drawer task has already been launched.
                this.context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.proxyapp.example/how-to-use")
                    )
                )
            }
            1 -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 4)
                this.scope.launch(block = drawerTask)
                this.context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.proxyapp.example/frequently-asked-questions")
                    )
                )
            }
            2 -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 5)
                this.scope.launch(block = drawerTask)
                this.context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.proxyapp.example/troubleshooting")
                    )
                )
            }
            3 -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 9)
                this.scope.launch(block = drawerTask)
                this.context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://groups.google.com/forum/#!forum/proxy-app")
                    )
                )
            }
            4 -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 10)
                this.scope.launch(block = drawerTask)
                this.context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.proxyapp")
                    )
                )
            }
            else -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 11)
                this.scope.launch(block = drawerTask)
                this.context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.proxyapp.example/privacy")
                    )
                )
            }
        }
    }
}
