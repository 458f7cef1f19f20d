/*
 * Holds seven composable lambdas for the session log's event chips. Each is built once, when the
 * object first loads, and exposed as a static field through @JvmField. Each wraps a
 * ScreenComposableBodies instance picked by an index from 19 to 25, under its own fixed integer
 * key.
 */
package app.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The session log's event chip icons, one composable singleton each, keyed as compiled.
 */
object SessionEventSlots {
    /**
     * The runtime uses the integer key as this lambda's restart group key, so each field has its
     * own key. The false flag marks the lambda as untracked.
     */
    @JvmField val connectedIcon: ComposableLambda = composableLambdaInstance(-1452500907, false, ScreenComposableBodies(19))
    @JvmField val serverIcon: ComposableLambda = composableLambdaInstance(1784829299, false, ScreenComposableBodies(20))
    @JvmField val viaIcon: ComposableLambda = composableLambdaInstance(362089806, false, ScreenComposableBodies(21))
    @JvmField val tlsIcon: ComposableLambda = composableLambdaInstance(-434082931, false, ScreenComposableBodies(22))
    @JvmField val transferIcon: ComposableLambda = composableLambdaInstance(663234958, false, ScreenComposableBodies(23))
    @JvmField val bytesIcon: ComposableLambda = composableLambdaInstance(781815670, false, ScreenComposableBodies(24))
    /**
     * The indices rise by one per field from connectedIcon's 19, so this last slot takes 25.
     */
    @JvmField val packetsIcon: ComposableLambda = composableLambdaInstance(-945625299, false, ScreenComposableBodies(25))
}
