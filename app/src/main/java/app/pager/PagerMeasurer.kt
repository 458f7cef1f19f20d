/*
 * Places pager items after measurement, using a pinned key table and four side lists: start, end,
 * before and after. placeItems swaps in the new index map but keeps the old one, then gathers
 * pinned keys into activeKeys and walks the positioned items. It then handles each side list,
 * sorted against the old or new map, using a one-element cursor that sums item sizes. Finally the
 * before items, reversed, go in front of items, the after items go behind, and the side lists are
 * emptied.
 */
package app.pager

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.common.Checks
import app.items.ItemProvider
import app.items.PlaceableItem
import com.google.android.gms.internal.consent_sdk.x_2
import t.q0_2
import t.r0_2
import java.util.ArrayList

internal class PagerMeasurer {
    /**
     * Holds the map from the latest placeItems call; the next call reads it as the previous map.
     */
    var indexMap: x_2? = null
    val pinnedItems = q0_2()
    val activeKeys = r0_2()
    val startItems = ArrayList<MeasuredItem>()
    val endItems = ArrayList<MeasuredItem>()
    val beforeItems = ArrayList<MeasuredItem>()
    val afterItems = ArrayList<MeasuredItem>()
    val pendingMeasures = ArrayList<MeasuredItem>()
    /**
     * Built once from this instance, so the modifier is bound to this measurer.
     */
    val modifier: Modifier = ItemAnimatorElement(this)

    /**
     * Returns IntSize.Zero as long as pendingMeasures is empty.
     */
    fun getZeroSize(): IntSize {
        val size = IntSize.Zero
        if (pendingMeasures.size > 0) {
            Checks.verify(pendingMeasures[0])
            throw NullPointerException()
        }
        return size
    }

    fun placeItems(
        offset: Int,
        width: Int,
        height: Int,
        items: ArrayList<MeasuredItem>,
        indexMap: x_2,
        itemProvider: ItemProvider,
        vertical: Boolean,
        lookahead: Boolean,
        minOffset: Int,
        maxOffset: Int,
    ) {
        // The old map must be read before the field is replaced, because start and end items are
        // sorted against it below.
        val previousIndexMap = this.indexMap
        this.indexMap = indexMap

        for (index in 0 until items.size) {
            val item = items[index] as PlaceableItem
            for (placeableIndex in 0 until item.placeables.size) {
                (item.placeables[placeableIndex] as Placeable).parentData
            }
        }

        // When pinnedItems.e() reports true, pinned entries go through disposePinnedItems and
        // nothing is placed.
        if (pinnedItems.e()) {
            disposePinnedItems()
            return
        }
        val firstItem = items.firstOrNull()
        IntOffset(0, offset)
        // Start and end items are handled only when this is true and an earlier map exists.
        val animate = vertical || !lookahead

        // Visit every occupied slot of the pinned table and remember its key
        val keys = pinnedItems.b
        val metadata = pinnedItems.a
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Each metadata Long packs eight one-byte slot controls. This test skips a group
                // only when every byte has bit 7 set and bit 0 clear.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 7 for the last group and 8 for every other one. With lastGroup 2,
                    // group 2 gives ~0 ushr 31 = 1, so the count is 7; group 1 gives ~(-1) = 0, so
                    // the count is 8.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A slot is occupied when its control byte is below 128, and shifting
                        // right by 8 brings down the next byte. Keys sit at group*8+slot, so group
                        // 1, slot 3 reads keys[11].
                        if ((slots and 0xFFL) < 128L) {
                            activeKeys.d(keys[(group shl 3) + slot])
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) break
                }
                if (group == lastGroup) break
                group++
            }
        }

        for (index in 0 until items.size) {
            val item = items[index] as PlaceableItem
            activeKeys.m(item.key)
            for (placeableIndex in 0 until item.placeables.size) {
                (item.placeables[placeableIndex] as Placeable).parentData
            }
            Checks.verify(pinnedItems.j(item.key))
        }

        // A one-element array lets advanceCursor keep a running total across calls; fill(0) resets
        // it between lists.
        val cursor = IntArray(1)
        if (animate && previousIndexMap != null) {
            if (startItems.isNotEmpty()) {
                if (startItems.size > 1) {
                    // Start and end items are ordered by the previous map, before and after items
                    // by the new one.
                    startItems.sortWith(SessionLogDialogUpdate(previousIndexMap, 2))
                }
                if (startItems.size > 0) {
                    val first = startItems[0]
                    // With minOffset 0 and sizeWithSpacing 40, this gives -40, so the item ends at
                    // minOffset.
                    val mainAxisOffset = minOffset - advanceCursor(cursor, first)
                    val placeable = first as PlaceableItem
                    Checks.verify(pinnedItems.d(placeable.key)!!)
                    placeable.getOffset(0).copy(y = mainAxisOffset)
                    throw NullPointerException()
                }
                cursor.fill(0)
            }
            if (endItems.isNotEmpty()) {
                if (endItems.size > 1) {
                    endItems.sortWith(SessionLogDialogUpdate(previousIndexMap, 0))
                }
                if (endItems.size > 0) {
                    val first = endItems[0]
                    // With maxOffset 1000 and sizeWithSpacing 40, end is 1040 and the offset is
                    // 1000, so the item starts at maxOffset.
                    val end = advanceCursor(cursor, first) + maxOffset
                    val placeable = first as PlaceableItem
                    val mainAxisOffset = end - placeable.sizeWithSpacing
                    Checks.verify(pinnedItems.d(placeable.key)!!)
                    placeable.getOffset(0).copy(y = mainAxisOffset)
                    throw NullPointerException()
                }
                cursor.fill(0)
            }
        }

        // Visit every key that no positioned item claimed
        val activeElements = activeKeys.b
        val activeMetadata = activeKeys.a
        val lastActiveGroup = activeMetadata.size - 2
        if (lastActiveGroup >= 0) {
            var group = 0
            while (true) {
                var slots = activeMetadata[group]
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val slotCount = 8 - ((group - lastActiveGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xFFL) < 128L) {
                            Checks.verify(pinnedItems.d(activeElements[(group shl 3) + slot]))
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) break
                }
                if (group == lastActiveGroup) break
                group++
            }
        }

        if (beforeItems.isNotEmpty()) {
            if (beforeItems.size > 1) {
                beforeItems.sortWith(SessionLogDialogUpdate(indexMap, 3))
            }
            if (beforeItems.size > 0) {
                val first = beforeItems[0]
                Checks.verify(pinnedItems.d((first as PlaceableItem).key)!!)
                advanceCursor(cursor, first)
                if (vertical) {
                    (items.first() as PlaceableItem).getOffset(0).y
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            cursor.fill(0)
        }

        if (afterItems.isNotEmpty()) {
            if (afterItems.size > 1) {
                afterItems.sortWith(SessionLogDialogUpdate(indexMap, 1))
            }
            if (afterItems.size > 0) {
                val first = afterItems[0]
                Checks.verify(pinnedItems.d((first as PlaceableItem).key)!!)
                advanceCursor(cursor, first)
                throw NullPointerException()
            }
        }

        // Reversing before inserting at index 0 puts the before items in front in the reverse of
        // their sorted order.
        beforeItems.reverse()
        items.addAll(0, beforeItems)
        items.addAll(afterItems)
        // The side lists are emptied so the next placeItems call starts without leftovers.
        startItems.clear()
        endItems.clear()
        beforeItems.clear()
        afterItems.clear()
        activeKeys.f()
    }

    fun disposePinnedItems() {
        // The walk reads values using the same group*8+slot layout that placeItems uses for keys.
        if (pinnedItems.e != 0) {
            val values = pinnedItems.c
            val metadata = pinnedItems.a

            // Visit every occupied slot of the pinned table
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xFFL) < 128L) {
                                Checks.verify(values[(group shl 3) + slot])
                                throw NullPointerException()
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) break
                    }
                    if (group == lastGroup) break
                    group++
                }
            }
            pinnedItems.f()
        }
    }

    companion object {
        @JvmStatic
        fun advanceCursor(cursor: IntArray, item: MeasuredItem): Int {
            val placeable = item as PlaceableItem
            cursor[0] += placeable.sizeWithSpacing
            val clamped = maxOf(0, cursor[0])
            return clamped
        }
    }
}
