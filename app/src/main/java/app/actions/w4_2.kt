package app.actions

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * The drawer items' common first step, launched before their own action: close the drawer.
 */
class w4_2(
    private val drawerState: DrawerState,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}

/** The same drawer-closing step under the name the privacy item uses. */
typealias LayoutStateJob = w4_2
