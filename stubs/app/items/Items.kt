// Stands for: a lazy layout's measured item (placeables, key, size with spacing, offsets) and its
// item provider, as the inlined item animator reads them. Nothing on the app's paths reaches them.
package app.items

import androidx.compose.ui.unit.IntOffset

interface ItemProvider

interface PlaceableItem {
    val placeables: List<Any?>
    val key: Any
    val sizeWithSpacing: Int

    fun getOffset(index: Int): IntOffset
}
