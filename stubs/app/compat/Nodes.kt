// Stands for: ComposeUiNode's setters as inlined layouts (Layout, Row, Column, Box) call them
// through Updater when they emit a node: measure policy and locals, then the key hash, returning
// the modifier setter. The R8-outlined stand-ins named by lowered callers forward here.
package app.compat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object Nodes {
    @JvmStatic
    fun setPolicy(composer: Composer, policy: MeasurePolicy, locals: CompositionLocalMap) {
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
    }

    internal fun setKeyHash(composer: Composer, keyHash: Int): ComposeUiNode.(Modifier) -> Unit {
        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        return ComposeUiNode.SetModifier
    }

    /** [setKeyHash] for Java callers, which see ComposeUiNode's setter as a plain Function2. */
    @JvmStatic
    fun keyHashSetter(composer: Composer, keyHash: Int): Function2<*, *, *> = setKeyHash(composer, keyHash)
}

/** Measurable.measure(Constraints) for lowered Java (the JVM name is mangled). */
object MeasureCompat {
    @JvmStatic
    fun measure(measurable: androidx.compose.ui.layout.Measurable, constraints: Long): androidx.compose.ui.layout.Placeable =
        measurable.measure(androidx.compose.ui.unit.Constraints(constraints))
}
