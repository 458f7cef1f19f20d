/*
 * Implements an (Any?) -> Unit callback whose action is chosen by kind, mostly writing into the
 * MutableState it was built with. Kinds 0 and 12 receive a LazyListScope and emit list items. The
 * other kinds take a new value (text, rule, list, substitution or layout coordinates) or ignore
 * the argument and set a flag. Every kind except 16 dereferences state with !!, so a null state
 * throws NullPointerException.
 */
package app.ui

import ads.banner.LoadState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compat.asComposable
import androidx.compose.ui.layout.LayoutCoordinates
import com.daldalix.everyproxy.model.RoutingRule

class ActionHandler(
    val state: MutableState<Any?>?,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // One header item per group, followed by the group's entries
                val scope = value as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val groups = (state!!.value as TrafficState).portsByHost.value as Map<String, List<*>>
                for ((key, items) in groups) {
                    scope.item(content = asComposable(composableLambdaInstance(157874776, true, DeviceHeaderItem(key, 2))))
                    val size = items.size
                    val contentType = ItemContentType(items, 1)
                    val content = composableLambdaInstance(802480018, true, GroupItemContent(items, 1))
                    // A null key means items are identified by position. Each group's entries
                    // follow directly after its header.
                    scope.items(size, null, contentType, asComposable(content))
                }
            }
            1 -> {
                // Kinds 1 to 3 ignore the argument and set the state to true.
                state!!.value = true
            }
            2 -> {
                state!!.value = true
            }
            3 -> {
                state!!.value = true
            }
            4 -> {
                // Kinds 4 to 7 copy the incoming text into one field of the RoutingRuleFormState
                // held in state. A non-String argument throws ClassCastException.
                val config = state!!.value as RoutingRuleFormState
                config.fromHost.value = value as String
            }
            5 -> {
                val config = state!!.value as RoutingRuleFormState
                config.fromPort.value = value as String
            }
            6 -> {
                val config = state!!.value as RoutingRuleFormState
                config.toHost.value = value as String
            }
            7 -> {
                val config = state!!.value as RoutingRuleFormState
                config.toPort.value = (value as String)
            }
            8 -> {
                // Kinds 8 and 9 do the same for the host and port fields of a ProxyFormState.
                val formState = state!!.value as ProxyFormState
                formState.host.value = value as String
            }
            9 -> {
                val formState = state!!.value as ProxyFormState
                formState.port.value = value as String
            }
            10 -> {
                val flag = state!!
                // Kinds 10 and 13 flip a Boolean. A null or non-Boolean value fails the cast.
                flag.value = !(flag.value as Boolean)
            }
            11 -> { // Add rule
                val rule = value as RoutingRule
                val rules = state!!
                @Suppress("UNCHECKED_CAST")
                val current = rules.value as List<RoutingRule>?
                rules.value = current?.plus(rule) ?: mutableListOf(rule)
            }
            12 -> { // Lazy list of rules
                val scope = value as LazyListScope
                val rules = state!!
                // A null rules list renders as zero items.
                val current = rules.value as List<*>? ?: emptyList<Any?>()
                val size = current.size
                val contentType = ItemContentType(current, 2)
                val content = composableLambdaInstance(802480018, true, RuleItemContent(current, rules, 0))
                scope.items(size, null, contentType, content as @Composable LazyItemScope.(Int) -> Unit)
            }
            13 -> {
                val flag = state!!
                flag.value = !(flag.value as Boolean)
            }
            14 -> {
                val input = state!!.value as AddressSearchState
                input.searchText.value = value as String
            }
            15 -> {
                state!!.value = LoadState.FAILED
            }
            16 -> {
                // A null argument stores null, and a null state makes this branch do nothing.
                val list = value as List<*>?
                state?.value = list
            }
            17 -> { // Shows the substitution while it is active, else the original text
                val substitution = value as w0.j_2
                state!!.value = if (substitution.c) substitution.b else substitution.a
            }
            // Kinds 18, 19 and all other values store the reported LayoutCoordinates, which may be
            // null.
            18 -> state!!.value = value as LayoutCoordinates?
            19 -> state!!.value = value as LayoutCoordinates?
            else -> state!!.value = value as LayoutCoordinates?
        }
    }
}
