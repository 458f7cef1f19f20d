/*
 * Adapts the connections dialog's pieces to the call shapes their callers use. The list content
 * goes to ActionHandler, StatCard wraps UiLambda kind 2 in a card, and both dialogs' dismiss
 * buttons share one close-text builder under distinct keys.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compat.compose
import com.daldalix.everyproxy.R

/** The connections dialog's list: a header per device and a row per port (ActionHandler kind 0). */
@Suppress("UNCHECKED_CAST")
fun ConnectionsListContent(state: MutableState<*>?, kind: Int) = ActionHandler(state as MutableState<Any?>, kind)

/** StatCard as the lowered connections card calls it: a card with the value over its label. */
fun StatCard(label: String, value: String, modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
    // The container is the scheme's surface tinted for 4dp elevation, so it follows the current
    // colour scheme.
    Card(modifier, colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp))) {
        // UiLambda kind 2 receives value before label, with the card's scope, the current composer
        // and changed 0.
        UiLambda(2, value, label)(this, currentComposer, 0)
    }
}

private fun closeButtonContent(key: Int): ComposableLambda =
    composableLambdaInstance(key, false, { _: RowScope, composer: Composer, _: Int ->
        composer.compose { Text(stringResource(R.string.close)) }
    })

object AllIPAddressesDialogSingletons {
    @JvmField val dismissButtonContent = closeButtonContent(-1160432587)
}

object ConnectionsDialogSingletons {
    @JvmField val dismissButtonContent = closeButtonContent(1468962381)
}
