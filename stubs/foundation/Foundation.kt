// Stands for: R8-outlined foundation members under the names the lowered callers use in package
// `foundation`: the node setters of inlined layouts, and a saver's state holder.
package foundation

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.compat.Nodes

object NodeUpdater {
    internal fun applyRowPolicy(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        Nodes.setPolicy(updater.composer, policy, locals)

    internal fun applyBoxPolicy(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        Nodes.setPolicy(updater.composer, policy, locals)

    internal fun applyColumnPolicy(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        Nodes.setPolicy(updater.composer, policy, locals)

    internal fun applyKeyHash(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, keyHash: Int, updater2: Updater<ComposeUiNode>): ComposeUiNode.(Modifier) -> Unit =
        Nodes.setKeyHash(updater.composer, keyHash)
}

/** A scroll state as its saver reads it. */
abstract class IntStateHolder {
    abstract val valueState: MutableIntState
}

/** Auto-scroll and bring-into-view nodes as a merged step drives them. */
interface AutoScrollNode {
    val frameRequests: kotlinx.coroutines.channels.Channel<Any?>?
    val autoScroller: Any?
}

interface AutoScroller {
    fun step()
}

abstract class RelocationNode : Modifier.Node()

class FrameMillisLambda(val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeMillis: Long): Any? = TODO()
}
