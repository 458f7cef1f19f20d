/*
 * Drops every rule equal to the given one by replacing the list; a null list stays null.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.daldalix.everyproxy.model.RoutingRule

class RemoveRuleAction(val rules: MutableState<List<RoutingRule>?>, val rule: RoutingRule) : () -> Unit {
    override fun invoke() { rules.value = rules.value?.filter { it != rule } }
}
