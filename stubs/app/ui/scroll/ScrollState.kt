// Stands for: foundation's PagerState as R8 named it (app.ui.scroll.ScrollState, the base of
// SavableScrollState; PagingState where the inlined pager files name it), its layout info, page
// metrics, measured pages and the pager entry points the inlined pager code calls. Only what its
// callers read; nothing on the app's paths reaches it.
package app.ui.scroll

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.state.ScrollAxis

abstract class PagingState {
    lateinit var scrollableState: ScrollableState
    lateinit var targetPageState: MutableIntState
    lateinit var requestedPageState: MutableIntState
    lateinit var scrolledForward: State<Boolean>
    lateinit var density: PagerDensity
    lateinit var scrollDispatcher: ScrollDispatcher
    @JvmField var firstVisiblePage: Int = 0
    @JvmField var firstVisibleOffset: Int = 0
    @JvmField var minScrollOffset: Long = 0
    @JvmField var maxScrollOffset: Long = 0

    abstract fun currentPage(): Int
    abstract fun pageOffsetFraction(): Float
    abstract fun currentPageOffsetFraction(): Float
    abstract fun pageCount(): Int
    fun pageSize(): Int = TODO()
    fun pageSizeWithSpacing(): Int = TODO()
    fun coercePage(page: Int): Int = TODO()
    fun layoutInfo(): PagerLayoutInfo = TODO()
    suspend fun awaitReady(): Unit = TODO()
    suspend fun snapToPage(fraction: Float, page: Int, flag: Boolean): Unit = TODO()
    /** The suspend scroll(priority, block) in its JVM form (the continuation last). */
    fun scroll(priority: Any?, block: Any?, continuation: Any?): Any? = TODO()
}

open class ScrollState(private val initial: Int, private val initialOffset: Float) : PagingState() {
    /**
     * maxValue is 0 unless a subclass overrides it, so pageCount() reports no pages by default,
     * while PagerState takes its page count from the caller's provider.
     */
    open val maxValue: Int get() = 0

    /**
     * The current page and both offset fractions stay fixed at the constructor values here, unlike
     * PagerState, where they follow scrolling and snapping.
     */
    override fun currentPage(): Int = initial
    override fun pageOffsetFraction(): Float = initialOffset
    override fun currentPageOffsetFraction(): Float = initialOffset
    override fun pageCount(): Int = maxValue
}

class PagerLayoutInfo {
    @JvmField var visiblePages: List<Any?> = emptyList()
    @JvmField var visibleItems: List<MeasuredItem> = emptyList()
    @JvmField var pageSize: Int = 0
    @JvmField var pageSpacing: Int = 0
    @JvmField var itemSize: Int = 0
    @JvmField var itemSpacing: Int = 0
    @JvmField var beforeContentPadding: Int = 0
    @JvmField var afterContentPadding: Int = 0
    @JvmField var orientation: ScrollAxis? = null

    fun viewportSize(): Long = TODO()
}

class MeasuredItem(
    @JvmField val index: Int, val spacing: Int, val placeables: List<*>, val visualOffset: Long, val key: Any?,
    val orientation: ScrollAxis?, val horizontal: Any?, val vertical: Any?, val layoutDirection: Any?, val reverseLayout: Boolean,
)

interface PagerDensity {
    fun toPx_0680j_4(dp: Float): Float
}

interface ScrollDispatcher {
    fun dispatch(delta: Float): Float
}

interface ItemKeys {
    fun keyAt(index: Int): Any?
}

class SettingSectionContent

object PagerItemScope

class PagerScope {
    lateinit var intervalContent: app.pager.ItemsBuilderBase
}

object PagerMetrics {
    @JvmField val positionalThreshold: Float = 0f

    @JvmStatic fun maxScrollOffset(info: PagerLayoutInfo, pageCount: Int): Float = TODO()
}

object KeyProvider {
    @JvmStatic
    fun pager(
        modifier: Any?, state: Any?, flingBehavior: Any?, itemProvider: Any?, overscrollEffect: Any?, spacing: Float,
        snapPosition: Any?, nestedScrollConnection: Any?, horizontalAlignment: Any?, verticalAlignment: Any?,
        contentPadding: Any?, itemContent: Any?, composer: Any?, changed: Int, changed1: Int,
    ): Unit = TODO()
}

/** A pager's page-up/down/left/right semantics action (kind 0..3). */
class ScrollAction(val state: Any?, val scope: Any?, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = TODO()
}
