/*
 * Supplies the home screen's menu button, which opens the navigation drawer. It reads its
 * coroutine scope and drawer state from the two untyped constructor values.
 */
package app.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The icon lambda is built once and shared by every button instance.
 */
private val menuIcon: ComposableLambda =
    composableLambdaInstance(86090904, false, ComposableSingletonBodies(17))

/**
 * Composable bodies merged into one class, chosen by [kind]: 4 is the home screen's navigation
 * icon, the menu button that opens the drawer.
 */
class NavigationMenuButton(private val kind: Int, private val first: Any?, private val second: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // first must be a CoroutineScope and second a DrawerState; any other values fail these
        // casts on invoke.
        val scope = first as CoroutineScope
        val drawerState = second as DrawerState
        val body: @Composable () -> Unit = {
            IconButton(onClick = { scope.launch { drawerState.open() } }) { menuIcon(currentComposer, 0) }
        }
        // The body is run with changed 0 and the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
