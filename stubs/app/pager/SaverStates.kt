// Stands for: foundation/runtime internals saved by R8-merged saver lambdas: the lazy list's
// scroll position and a saveable state registry. Nothing on the app's paths reaches them.
package app.pager

interface LayoutNodeState {
    val scrollPosition: ScrollPosition

    interface ScrollPosition {
        val index: Any
        val scrollOffset: Any
    }
}

interface Saveable {
    fun performSave(): Map<String, List<Any?>>
}

/** A registry whose entry set (e) a merged disposer leaves. */
interface b1_2 {
    val e: Entries

    interface Entries {
        fun k(value: Any?)
    }
}

/** A pager item and a positioned pager entry, as a merged comparator orders them. */
interface PagerItem

interface PagerEntry {
    val position: Int
}
