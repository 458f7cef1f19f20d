// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for RecyclerView internals: ViewBoundsCheck.Callback, LayoutParams (decorInsets) and
// LayoutManager (extent = width or height, paddings, getChildAt).
package listlayout

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

interface BoundsCallback {
    fun childAt(child: Int): View
    fun parentStart(): Int
    fun parentEnd(): Int
    fun childStart(child: View): Int
    fun childEnd(child: View): Int
}

class ItemLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    val decorInsets = Rect()
}

abstract class LayoutManagerBase {
    abstract val extent: Int
    abstract fun startPadding(): Int
    abstract fun endPadding(): Int
    abstract fun childAt(child: Int): View
}
