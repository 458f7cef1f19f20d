// Stands for: foundation as R8 named it in package y: scroll state (p_2), and
// the ComposeUiNode setters of inlined layouts (j1, see app.compat.Nodes).
package y

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.compat.Nodes

object p_2 {
    /** rememberScrollState(). */
    @JvmStatic
    fun g(composer: Composer): ScrollState = app.compat.Lowered.rememberScrollState(composer)
}

object j1 {
    /** The hash step (acc + value.hashCode()) * factor of an inlined hashCode. */
    @JvmStatic
    fun b(value: Float, acc: Int, factor: Int): Int = TODO()

    /** Column: measure policy and locals. */
    @JvmStatic
    internal fun e(companion: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        Nodes.setPolicy(composer, policy, locals)

    /** Row: measure policy and locals. */
    @JvmStatic
    internal fun f(companion: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        Nodes.setPolicy(composer, policy, locals)

    /** The key hash; returns the modifier setter. */
    @JvmStatic
    internal fun c(companion: ComposeUiNode.Companion, composer: Composer, keyHash: Int, composer2: Composer): ComposeUiNode.(Modifier) -> Unit =
        Nodes.setKeyHash(composer, keyHash)

    internal fun e(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        Nodes.setPolicy(updater.composer, policy, locals)

    internal fun f(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        Nodes.setPolicy(updater.composer, policy, locals)

    internal fun c(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, keyHash: Int, updater2: Updater<ComposeUiNode>): ComposeUiNode.(Modifier) -> Unit =
        Nodes.setKeyHash(updater.composer, keyHash)
}
