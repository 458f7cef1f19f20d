package app.ui

import app.actions.a2_2
import app.actions.CloseDrawerStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a drawer task and then calls the callback at once, without waiting for the task.
 * actionIndex only picks the constant passed to CloseDrawerStep, and any value but 0 or 1 takes the last.
 */
class ScopedActionRunner(
    val scope: CoroutineScope,
    val callback: () -> Unit,
    val drawerState: a2_2,
    val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (this.actionIndex) {
            0 -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 6)
                this.scope.launch(block = drawerTask)
                this.callback()
            }
            1 -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 7)
                this.scope.launch(block = drawerTask)
                this.callback()
            }
            else -> {
                val drawerTask = CloseDrawerStep(this.drawerState, null, 8)
                this.scope.launch(block = drawerTask)
                this.callback()
            }
        }
    }
}
