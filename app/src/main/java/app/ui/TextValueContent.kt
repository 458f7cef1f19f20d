/*
 * Composable text body for a form's error messages. Kind 0 passes the current userErrorMessage to
 * o7_2.b, and any other kind passes passErrorMessage. Both branches use the same skip and trace
 * steps.
 */
package app.ui

import app.actions.o7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class TextValueContent(
    val state: ProxyFormState,
    val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (this.kind) {
            0 -> {
                // With mask 3 only the low two bits count, so changed = 2 or 6 both give 2, the
                // value that lets the composer skip.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1536262231,
                            changed,
                            -1,
                            "com.example.proxyapp.ui.BasicAuthentication.<anonymous> (ProxyEditDialog.kt:516)"
                        )
                    }
                    // The !! operator throws NullPointerException if the message is null when this
                    // runs, so this content may run only while userErrorMessage holds a value.
                    o7_2.b(this.state.userErrorMessage.value!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -824832036,
                            changed,
                            -1,
                            "com.example.proxyapp.ui.BasicAuthentication.<anonymous> (ProxyEditDialog.kt:532)"
                        )
                    }
                    // The same null rule applies to passErrorMessage in this branch.
                    o7_2.b(this.state.passErrorMessage.value!!, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
