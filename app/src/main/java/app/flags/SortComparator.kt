package app.flags

import app.config.ComposableContent
import app.session.ProxySession

/**
 * The dialogs' orderings, chosen by [kind]: 1 address groups by name, 2 interface addresses by
 * interface name then address, 3 and 4 sessions newest first.
 */
class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> (a as String).compareTo(b as String)
        2 -> compareBy<ComposableContent>({ it.name }, { it.address }).compare(a as ComposableContent, b as ComposableContent)
        else -> (b as ProxySession).startTime.compareTo((a as ProxySession).startTime)
    }
}
