/*
 * Supplies Compose indication nodes: create wraps each interaction source in an InteractionNode
 * with the factory's bounds flag and size, plus a ColorLambda built from the factory itself.
 * equals and hashCode read the same three fields, bounded, size and color, so two factories with
 * matching values compare as equal.
 */
package app.actions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

/**
 * Creates an [InteractionNode] for an interaction source, using the given bounds flag, size and color.
 */
class IndicationFactory(
    @JvmField val bounded: Boolean,
    @JvmField val size: Float,
    @JvmField val color: Long,
) : androidx.compose.foundation.IndicationNodeFactory {

    override fun create(source: androidx.compose.foundation.interaction.InteractionSource): DelegatableNode {
        val colorLambda = ColorLambda(this, 1)
        return InteractionNode(source, bounded, size, colorLambda)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is IndicationFactory) {
            // Size is compared as Dp and color as a Color built from the Long bits read as ULong,
            // so equality rests on those wrapped values.
            if (bounded == other.bounded && Dp(size) == Dp(other.size)) {
                return Color(color.toULong()) == Color(other.color.toULong())
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash starts from bounded times 31, folds in size through y.j1.b, and adds the
        // color's hash last.
        val result = bounded.hashCode() * 31
        val combined = y.j1.b(size, result, 961)
        return Color(color.toULong()).hashCode() + combined
    }
}
