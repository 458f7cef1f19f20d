/*
 * Holds the button contents and field labels of the error, routing rules and session dialogs as
 * composable lambdas created once, when each object initializes, each under its own key. Most go
 * through buttonText, which shows one string resource in a Text. The field labels instead reuse
 * ScreenComposableBodies ids 14 to 17, and the session button draws an icon.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compat.compose
import com.daldalix.everyproxy.R

/**
 * id may be a platform string (android.R) or an app string; either is resolved when the lambda
 * runs, not when the field is built.
 */
private fun buttonText(key: Int, id: Int): ComposableLambda =
    composableLambdaInstance(key, false, { _: RowScope, composer: Composer, _: Int ->
        composer.compose { Text(stringResource(id)) }
    })

/** The error dialog's buttons: dismiss, copy the message, troubleshooting. */
object ErrorDialogComposables {
    @JvmField val dismissButtonContent = buttonText(-1911434207, android.R.string.ok)
    @JvmField val messageButtonContent = buttonText(-1640528452, android.R.string.copy)
    @JvmField val contextButtonContent = buttonText(-1369622697, R.string.troubleshooting)
}

/** The routing rules dialogs' buttons and the new rule's field labels. */
object ProxyEditDialogComposables {
    @JvmField val rulesCloseButtonContent = buttonText(-1098716942, android.R.string.cancel)
    @JvmField val rulesAddButtonContent = buttonText(-827811187, R.string.proxy_dialog_add_rule)
    @JvmField val rulesSaveButtonContent = buttonText(-556905432, android.R.string.ok)
    @JvmField val newRuleCancelButtonContent = buttonText(-285999677, android.R.string.cancel)
    @JvmField val newRuleConfirmButtonContent = buttonText(-15093922, android.R.string.ok)
    /**
     * ScreenComposableBodies ids 14, 15, 16 and 17 show the new rule's from host, from port, to
     * host and to port strings, in that order.
     */
    @JvmField val firstFieldLabel: ComposableLambda = composableLambdaInstance(1572124122, false, ScreenComposableBodies(14))
    @JvmField val secondFieldLabel: ComposableLambda = composableLambdaInstance(-829980271, false, ScreenComposableBodies(15))
    @JvmField val thirdFieldLabel: ComposableLambda = composableLambdaInstance(1308859602, false, ScreenComposableBodies(16))
    @JvmField val fourthFieldLabel: ComposableLambda = composableLambdaInstance(-847267821, false, ScreenComposableBodies(17))
}

/** The session card's export button. */
object SessionLogComposables {
    /**
     * contentDescription is null, so the icon has no spoken label of its own.
     */
    @JvmField val sessionButtonContent: ComposableLambda =
        composableLambdaInstance(255811833, false, { _: RowScope, composer: Composer, _: Int ->
            composer.compose { Icon(painterResource(R.drawable.ic_extract), contentDescription = null) }
        })
}
