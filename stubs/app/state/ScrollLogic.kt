// Stands for: foundation's ScrollingLogic as R8 merged it (EventHolder, EventSource), read by a
// merged semantics-scroll lambda. Nothing on the app's paths reaches it.
package app.state

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

interface EventHolder {
    fun toOffset(value: Float): Offset
    fun toFloat(offset: Offset): Float
    fun reverseIfNeeded(value: Float): Float
}

interface EventSource {
    val logic: ScrollLogic

    interface ScrollLogic {
        val scrollScope: Any
        fun dispatchScroll(scope: Any, offset: Offset, source: NestedScrollSource): Offset
    }
}
