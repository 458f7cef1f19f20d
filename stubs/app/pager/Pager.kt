// Stands for: foundation's lazy-layout and pager internals as R8 named them in app.pager: interval
// entries and content, item definitions and builders, placed-item state, the semantics route of a
// pager, the item animator's pieces. Nothing on the app's paths reaches them.
package app.pager

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import com.google.android.gms.internal.consent_sdk.x_2

class IntervalEntry(@JvmField val startIndex: Int, @JvmField val value: Any?)

object IntervalHelpersKt {
    @JvmStatic fun Content(content: Function3<*, *, *, *>, composer: Composer, changed: Int): Unit = TODO()
}

interface ItemDefinition {
    fun getKey(): Function1<*, *>?
}

abstract class ItemsBuilderBase {
    abstract fun getIntervals(): x_2
}

open class ItemMeasurerBase(val builder: Any?)

interface PlacedItemsState {
    fun itemCount(): Int
    fun lastPlacedIndex(): Int
    fun itemsPerViewport(): Int
    fun hasVisibleItems(): Boolean
    fun firstPlacedIndex(): Int
}

interface MeasurableProvider {
    fun getMeasurables(index: Int): List<*>
}

internal interface RouteListener {
    fun viewportSize(): Int
    fun scrollPosition(): Float
    fun contentPaddingOffset(): Int
    fun maxScrollPosition(): Float
    fun scrollToIndex(index: Int, action: ScrollToPageAction): Any?
    fun collectionInfo(): CollectionInfo
}

interface RouteHolder {
    val state: RouteState

    interface RouteState {
        suspend fun scrollToIndex(index: Int)
    }
}

interface MeasuredItem

class SessionLogDialogUpdate(val indexMap: x_2, val kind: Int) : Comparator<MeasuredItem> {
    override fun compare(a: MeasuredItem, b: MeasuredItem): Int = TODO()
}

class ItemAnimatorElement(val owner: Any) : Modifier.Element
