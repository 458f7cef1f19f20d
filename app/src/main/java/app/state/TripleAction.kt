package app.state

import androidx.compose.runtime.MutableState
import app.ui.ProxyFormState
import com.daldalix.everyproxy.model.RoutingRule

/**
 * The routing rules dialog's save (4): the edited rules go into the proxy's form, then the dialog closes.
 */
class TripleAction(private val form: ProxyFormState, private val onDone: Function0<*>, private val rules: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        form.routingRules.value = (rules.value as List<RoutingRule>?).orEmpty()
        onDone()
    }
}
