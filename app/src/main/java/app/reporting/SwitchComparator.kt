/*
 * Compares two values by a rule chosen with kind: files by age, name or name prefix, report
 * entries by name, layout nodes, pairs, pager entries and items by position or index, and byte
 * arrays by length and then content. Each branch casts both arguments, so mixing types throws
 * ClassCastException.
 */
package app.reporting

import app.pager.PagerEntry
import app.pager.PagerItem
import placement.PlaceableItem
import reports.NamedReportEntry
import reports.ReportEntry
import storage.FileNameConstants
import java.io.File
import kotlin.Pair
import androidx.compose.ui.node.LayoutNode
import app.compat.LayoutIntrinsics

/**
 * Comparator whose ordering is selected by [kind].
 */
public class SwitchComparator(public val kind: Int) : Comparator<Any?> {
  public override fun compare(o1: Any?, o2: Any?): Int {
    when (this.kind) {
      0 -> {
        // Returns a positive value when o2 is newer: lastModified 2000 for o2 and 1000 for o1
        // gives 1, which places o2 first.
        o2 as File
        o1 as File
        // Newest first
        return o2.lastModified().compareTo(o1.lastModified())
      }
      1 -> {
        o2 as ReportEntry
        o1 as ReportEntry
        // Both entries must also be NamedReportEntry, and their names sort ascending.
        return (o1 as NamedReportEntry).name.compareTo((o2 as NamedReportEntry).name)
      }
      2 -> {
        o2 as LayoutNode
        o1 as LayoutNode
        return LayoutNode.ZComparator.compare(o1, o2)
      }
      3 -> {
        o2 as Pair<*, *>
        o1 as Pair<*, *>
        return LayoutIntrinsics.a(o1, o2)
      }
      4 -> {
        o2 as File
        o1 as File
        val str1 = o1.name
        val str2 = o2.name
        // Reverse name order
        return str2.compareTo(str1)
      }
      5 -> {
        o2 as File
        o1 as File
        // A name shorter than PREFIX_LENGTH makes substring throw StringIndexOutOfBoundsException.
        val substring1 = o1.name.substring(0, FileNameConstants.PREFIX_LENGTH)
        val substring2 = o2.name.substring(0, FileNameConstants.PREFIX_LENGTH)
        return substring1.compareTo(substring2)
      }
      6 -> {
        o2 as PagerEntry
        o1 as PagerEntry
        // Comparing o2 to o1 gives descending position, unlike kind 7, which sorts index
        // ascending.
        return o2.position.compareTo(o1.position)
      }
      7 -> {
        o2 as PagerItem
        o1 as PagerItem
        return (o1 as PlaceableItem).index.compareTo((o2 as PlaceableItem).index)
      }
      else -> {
        o1 as ByteArray
        o2 as ByteArray

        // Shorter arrays first, then byte by byte
        if (o1.size == o2.size) {
            // Bytes are signed, so 0x80 counts as -128 and sorts before 0x01. For [1, 5] against
            // [1, 3] the result is 5 - 3 = 2.
            for (index in o1.indices) {
                if (o1[index] != o2[index]) {
                    return o1[index] - o2[index]
                }
            }
            return 0
        }
        // Sizes 2 against 3 give -1, so the shorter array comes first.
        return o1.size - o2.size
      }
    }
  }
}
