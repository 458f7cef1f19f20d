package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.compat.compose
import com.daldalix.everyproxy.model.RoutingRule

/** The lazy lists' item content types: every item of one list is of the same type. */
class ItemContentType(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** The connections list's rows of one device: one per port. */
class GroupItemContent(private val items: List<*>, private val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        composer.compose { ConnectionRow(items[index] as Int) }
}

/** The routing rules list's rows: one rule, removable. */
class RuleItemContent(private val items: List<*>, private val rules: MutableState<Any?>, private val kind: Int) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        composer.compose {
            @Suppress("UNCHECKED_CAST")
            RoutingRuleCard(Modifier, items[index] as RoutingRule, RemoveRuleAction(rules as MutableState<List<RoutingRule>?>, items[index] as RoutingRule))
        }
}
