package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.config.ComposableContent
import app.ui.AddressItem
import app.ui.HeaderItem
import java.util.SortedMap

/**
 * The all-addresses dialog's list content (kind 9): for each category, its header and then one
 * card per address.
 */
class AddressGroupsContent(private val groups: SortedMap<*, *>?, private val kind: Int) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        for ((category, addresses) in groups.orEmpty()) {
            scope.item { HeaderItem(category as String) }
            scope.items(addresses as List<ComposableContent>) { AddressItem(it) }
        }
    }
}
