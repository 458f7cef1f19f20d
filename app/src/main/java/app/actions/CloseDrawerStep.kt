package app.actions

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * The drawer items' common first step, launched before their own action: close the drawer.
 */
class CloseDrawerStep(
    private val drawerState: DrawerState,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
