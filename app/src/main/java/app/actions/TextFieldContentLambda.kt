/*
 * Packs several two-argument callbacks into one class, switched by caseId. Case 0 is a bounds
 * callback: it works out where the parent's visible centre falls within the child and writes that
 * position as a TransformOrigin into state. Every other case is composable content. It reads a
 * form state or a Boolean through state and emits either an error Text or a dropdown indicator,
 * going through content so that Compose can skip the work when nothing has changed.
 */
package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect
import app.ui.RoutingRuleFormState
import app.ui.ProxyFormState

/**
 * caseId selects the branch. In case 0 both arguments are IntRects. In every other case they are
 * the Composer and the changed flags.
 */
class TextFieldContentLambda(
    private val state: MutableState<*>,
    private val caseId: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (caseId) {
            0 -> {
                val p = p1 as IntRect
                val c = p2 as IntRect
                // Compute transform origin for scale animation based on child and parent bounds.
                // Origin denotes the center of the specified parent bounds relative to the child bounds.
                val left = if (c.left < p.right) {
                    if (c.right <= p.left) {
                        1f
                    } else if (c.width == 0) {
                        0f
                    } else {
                        // Integer division truncates the midpoint before it is made into a
                        // fraction. An empty child is handled above, so the division by width
                        // cannot be by zero.
                        val leftFraction = (Math.max(p.left, c.left) + Math.min(p.right, c.right)) / 2 - c.left
                        leftFraction.toFloat() / c.width
                    }
                } else {
                    0f
                }
                val top = if (c.top < p.bottom) {
                    if (c.bottom <= p.top) {
                        1f
                    } else if (c.height == 0) {
                        0f
                    } else {
                        val topFraction = (Math.max(p.top, c.top) + Math.min(p.bottom, c.bottom)) / 2 - c.top
                        topFraction.toFloat() / c.height
                    }
                } else {
                    0f
                }
                (state as MutableState<Any>).value = TransformOrigin(left, top)
            }
            // Cases 1 to 6 each require their error text to be non-null when composed, because !!
            // throws otherwise. Cases 1 to 4 read the routing-rule form and cases 5 and 6 read the
            // proxy form.
            1 -> content(p1, p2) { composer ->
                Text((state.value as RoutingRuleFormState).fromHostErrorText.value!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            }
            2 -> content(p1, p2) { composer ->
                Text((state.value as RoutingRuleFormState).fromPortErrorText.value!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            }
            3 -> content(p1, p2) { composer ->
                Text((state.value as RoutingRuleFormState).toHostErrorText.value!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            }
            4 -> content(p1, p2) { composer ->
                Text((state.value as RoutingRuleFormState).toPortErrorText.value!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            }
            5 -> content(p1, p2) { composer ->
                Text((state.value as ProxyFormState).ipErrorMessage.value!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            }
            6 -> content(p1, p2) { composer ->
                Text((state.value as ProxyFormState).portErrorMessage.value!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            }
            else -> content(p1, p2) { composer ->
                DropdownBox.expandedIndicator(state.value as Boolean, null, composer, 0)
            }
        }
    }

    // Runs the body unless the composer allows this group to be skipped.
    private fun content(composer: Any, changed: Any, body: (Composer) -> Unit) {
        composer as Composer
        changed as Int
        // Skipping is allowed only when the low two bits of changed equal 2 and the composer
        // agrees to skip. In that case skipToGroupEnd keeps the composer's group structure
        // consistent without emitting anything.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            body(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
