// Stands for: foundation's PagerState as R8 named it (app.ui.scroll.ScrollState), the base of
// SavableScrollState. Only what its callers read; nothing on the app's paths reaches it.
package app.ui.scroll

open class ScrollState(private val initial: Int, private val initialOffset: Float) {
    open val maxValue: Int get() = 0

    fun currentPage(): Int = initial
    fun pageOffsetFraction(): Float = initialOffset
    fun currentPageOffsetFraction(): Float = initialOffset
    fun pageCount(): Int = maxValue
}
