package app.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The home screen top bar's title: the app name on one line.
 */
object TopBarContent {
    @JvmField val title: ComposableLambda = composableLambdaInstance(1655593272, false, ComposableSingletonBodies(15))
}
