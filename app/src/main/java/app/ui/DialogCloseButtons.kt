/*
 * Builds the upgrade dialog's two Close button contents as composable lambdas that show the close
 * string in a Text; each is created once, when the object initializes, under its own key.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.compat.compose
import com.daldalix.everyproxy.R

/**
 * The RowScope and changed arguments are ignored; the string is resolved each time the lambda
 * runs.
 */
private fun closeText(key: Int): ComposableLambda =
    composableLambdaInstance(key, false, { _: RowScope, composer: Composer, _: Int ->
        composer.compose { Text(stringResource(R.string.close)) }
    })

/** The upgrade dialog's Close buttons, in its connected and not-connected steps. */
object UpgradeDialogComposables {
    @JvmField val connectedButtonContent: ComposableLambda = closeText(-1482259329)
    @JvmField val disconnectedButtonContent: ComposableLambda = closeText(1236583874)
}
