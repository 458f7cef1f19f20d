// Stands for: foundation's LazyListState as a merged scroll-to step reads it (scroll position,
// prefetcher, item animator, remeasurement). Nothing on the app's paths reaches them.
package lists

import androidx.compose.ui.layout.Remeasurement
import com.google.android.gms.internal.measurement.ae

interface ListState {
    val scrollPosition: ae
    val prefetcher: Prefetcher
    val itemAnimator: ItemAnimator
    val remeasurement: Remeasurement?

    interface ItemAnimator {
        fun reset()
    }

    interface Prefetcher {
        var pending: Any?
        fun cancel()
    }
}
