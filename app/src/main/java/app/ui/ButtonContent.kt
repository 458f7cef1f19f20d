package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.daldalix.everyproxy.R

/**
 * Button contents of the proxy card: the edit icon, and the connections and session-log cards'
 * buttons (open the dialog, or the upgrade offer where the developer features are not owned).
 */
object ButtonContent {
    private val edit: ComposableLambda = composableLambdaInstance(1023344714, false, ScreenComposableBodies(9))

    @Composable
    operator fun invoke() {
        edit(currentComposer, 0)
    }

    val sessionLogExpanded: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.baseline_open_in_new_24), stringResource(R.string.proxy_card_session_log))
    }
    val sessionLogCollapsed: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.baseline_keyboard_double_arrow_up_24), stringResource(R.string.upgrade_options))
    }
    val connectionsExpanded: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.baseline_open_in_new_24), stringResource(R.string.proxy_card_connections))
    }
    val connectionsCollapsed: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.baseline_keyboard_double_arrow_up_24), stringResource(R.string.upgrade_options))
    }
}
