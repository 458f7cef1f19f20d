// Stands for: ComposeUiNode's setters as R8 outlined them for inlined layouts (see
// app.compat.Nodes), under the names the lowered callers use in package `theme`.
package theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.compat.Nodes

/**
 * Every method here ignores its companion and its second composer or updater argument, and hands
 * only the composer (or the updater's composer), policy and locals, or key hash, to Nodes; methods
 * with different names make the same Nodes call.
 */
object NodeUpdater {
    @JvmStatic
    fun applyPolicy(companion: Any?, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        Nodes.setPolicy(composer, policy, locals)

    @JvmStatic
    fun setPolicyAndLocals(companion: Any?, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        Nodes.setPolicy(composer, policy, locals)

    @JvmStatic
    fun setKeyHash(companion: Any?, composer: Composer, keyHash: Int, composer2: Composer): Function2<*, *, *> =
        Nodes.keyHashSetter(composer, keyHash)

    @JvmStatic
    fun keyHashSetter(companion: Any?, composer: Composer, keyHash: Int, composer2: Composer): Function2<*, *, *> =
        Nodes.keyHashSetter(composer, keyHash)

    internal fun setRowPolicy(companion: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        Nodes.setPolicy(composer, policy, locals)

    internal fun setColumnPolicy(companion: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        Nodes.setPolicy(composer, policy, locals)

    internal fun setBoxPolicy(companion: ComposeUiNode.Companion, composer: Composer, policy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        Nodes.setPolicy(composer, policy, locals)

    internal fun modifierSetter(companion: ComposeUiNode.Companion, composer: Composer, keyHash: Int, composer2: Composer): ComposeUiNode.(Modifier) -> Unit =
        Nodes.setKeyHash(composer, keyHash)

    internal fun initRow(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        Nodes.setPolicy(updater.composer, policy, locals)

    internal fun initColumn(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        Nodes.setPolicy(updater.composer, policy, locals)

    internal fun prepareModifier(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, keyHash: Int, updater2: Updater<ComposeUiNode>): ComposeUiNode.(Modifier) -> Unit =
        Nodes.setKeyHash(updater.composer, keyHash)
}
