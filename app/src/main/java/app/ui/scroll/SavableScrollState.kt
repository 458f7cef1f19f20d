/*
 * A scroll state whose maximum comes from a replaceable getter held in Compose state. It is saved
 * and restored as its current page, offset fraction and maximum.
 */
package app.ui.scroll

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class SavableScrollState(initial: Int, initialOffset: Float, maxValueGetter: () -> Number) :
    ScrollState(initial = initial, initialOffset = initialOffset) {

    val maxValueState = mutableStateOf(maxValueGetter)

    override val maxValue: Int get() = maxValueState.value().toInt()

    companion object {
        // On restore, the saved maximum becomes a fixed getter, so maxValueState must be
        // reassigned to follow a live maximum again.
        val SAVER: Saver<SavableScrollState, *> = listSaver<SavableScrollState, Any>(
            save = { listOf(it.currentPage(), it.pageOffsetFraction(), it.maxValue) },
            restore = {
                SavableScrollState(
                    initial = it[0] as Int,
                    initialOffset = it[1] as Float,
                    maxValueGetter = { it[2] as Int }
                )
            }
        )
    }
}
