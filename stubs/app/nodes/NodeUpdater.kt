// Stands for: ComposeUiNode's setters as R8 outlined them for inlined layouts (see
// app.compat.Nodes), in package app.nodes.
package app.nodes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.compat.Nodes

object NodeUpdater {
    internal fun setPolicyAndLocals(companion: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        Nodes.setPolicy(composer, policy, locals)

    internal fun setKeyHash(companion: ComposeUiNode.Companion, composer: Composer, keyHash: Int, composer2: Composer): ComposeUiNode.(Modifier) -> Unit =
        Nodes.setKeyHash(composer, keyHash)
}
