package app.actions

import androidx.compose.material3.AssistChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compat.compose

/**
 * A click that hands its captured value to a callback (kind 10: edit this proxy). The companion
 * holds the session log's chip as the lowered callers use it.
 */
class EditClickHandler(private val kind: Int, private val callback: Function1<*, *>, private val value: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Any?) -> Any?)(value)
    }

    companion object {
        /** material3 AssistChip: onClick, label, modifier, enabled, leading and trailing icon; null means the default. */
        @JvmStatic
        fun show(
            onClick: () -> Unit, label: Function2<Composer, Int, Any?>, modifier: Modifier?, enabled: Boolean,
            leadingIcon: Function2<Composer, Int, Any?>?, trailingIcon: Function2<Composer, Int, Any?>?,
            shape: Any?, colors: Any?, elevation: Any?, composer: Composer, changed: Int, default: Int,
        ) {
            composer.compose {
                AssistChip(
                    onClick = onClick,
                    label = { label(currentComposer, 0) },
                    modifier = modifier ?: Modifier,
                    enabled = enabled,
                    leadingIcon = leadingIcon?.let { { it(currentComposer, 0) } },
                    trailingIcon = trailingIcon?.let { { it(currentComposer, 0) } },
                )
            }
        }
    }
}
