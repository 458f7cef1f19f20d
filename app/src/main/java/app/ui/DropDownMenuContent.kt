/*
 * Fills a menu box scope with a text field and its menu. The field gets the selection read from
 * selectedState, the label text, and a trailing arrow built with the same expandedState. The menu
 * is opened according to expandedState's value. Reading both MutableState values during
 * composition subscribes this body to them, so a change to either runs it again. The dismiss
 * handler is remembered once over expandedState, and the options list is only passed on.
 */
package app.ui

import app.actions.DropdownArrow
import app.actions.j2_2
import app.actions.k5_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compat.Lowered.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Content for a drop-down field. It passes the current selection to k5_2, the options to
 * DialogContentLambda, and expandedState's value to menuBoxScope.a.
 */
class DropDownMenuContent(
    val onSelect: (String) -> Unit,
    val itemContent: (Composer, Int) -> Unit,
    val isEnabled: Boolean,
    val selectedState: MutableState<String?>,
    val label: String,
    val expandedState: MutableState<Boolean>,
    val options: List<String>
) : (j2_2, Composer, Int) -> Unit {
    override fun invoke(
        menuBoxScope: j2_2,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // The bits in mask 6 hold menuBoxScope's change state. When the caller left them zero, the
        // scope is compared here: by equality if bit 8 is clear, by identity if it is set. A
        // result of 4 means changed and 2 means unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(menuBoxScope) else composer.changedInstance(menuBoxScope)) 4 else 2
        }
        // For example, changed = 16 with an unchanged scope gives dirty = 18, and 18 and 0x13 =
        // 18, so shouldExecute gets false and the body may be skipped.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    741895702,
                    dirty,
                    -1,
                    "com.example.proxyapp.ui.OutlinedTextFieldDropDown.<anonymous> (ProxyEditDialog.kt:361)"
                )
            }
            val selected: State<String?> = this.selectedState
            val value = selected.value
            val modifier = j2_2.b(menuBoxScope, Modifier).fillMaxWidth()
            val labelContent = rememberComposableLambda(-777027012, true, TextComposable(this.label, 3), composer, 54)
            val expanded = this.expandedState
            val trailingContent = rememberComposableLambda(862150911, true, DropdownArrow(expanded, 7), composer, 54)
            // The same onSelect goes to both k5_2 and DialogContentLambda, so both report through
            // one callback.
            val onValueChange = this.onSelect
            k5_2.a(
                value, onValueChange, modifier, false, false, null, labelContent, trailingContent, this.itemContent,
                this.isEnabled, null, null, null, 0, 0, null, null, composer, 806879232, 0, 0, 8375736
            )
            val isExpanded = expanded.value
            var onDismiss = composer.rememberedValue()
            // No input feeds a change check here, so the MenuStateAction built on the first pass,
            // holding that pass's expandedState, is kept for every later pass.
            if (onDismiss === Composer.Empty) {
                onDismiss = MenuStateAction(expanded, 0)
                composer.updateRememberedValue(onDismiss)
            }
            menuBoxScope.a(
                isExpanded, onDismiss as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f,
                rememberComposableLambda(
                    1685420056,
                    true,
                    DialogContentLambda(2, this.options, onValueChange, selected, expanded),
                    composer,
                    54
                ),
                composer,
                48,
                6 or ((dirty shl 3) and 0x70)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
