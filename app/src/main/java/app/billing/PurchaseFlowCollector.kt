/*
 * Wraps a downstream FlowCollector and transforms each value according to mode before forwarding
 * it. Modes 0 and 3 reduce a purchase list to product ids. Modes 1, 2 and 4 turn a product-id list
 * into a boolean. Any other mode unwraps a store state. The value's runtime type must match the
 * mode, or the cast throws ClassCastException.
 */
package app.billing

import app.ads.AppConstants
import app.io.FinalState
import app.io.ReadFailure
import app.io.ReadSuccess
import app.io.StoreState
import app.io.UninitializedState
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

// The mode selects which mapping is applied before forwarding to the collector.
class PurchaseFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A purchase is kept if any one of its products is in the premium set, and then all of
            // its products are emitted, including ones outside the set.
            0 -> collector.emit(
                (value as List<Purchase>).filter { purchase ->
                    purchase.products.any { it in AppConstants.premiumProductIds }
                }.flatMap { it.products },
            )
            // This emits true if any of the three ids is present. Mode 2 checks only the two
            // developer ids.
            1 -> collector.emit(
                (value as List<String>).let {
                    "ad_free_lifetime" in it ||
                        "developer_lifetime" in it ||
                        "developer_upgrade" in it
                },
            )
            2 -> collector.emit(
                (value as List<String>).let {
                    "developer_lifetime" in it ||
                        "developer_upgrade" in it
                },
            )
            // This works like mode 0 but matches against the ad package names.
            3 -> collector.emit(
                (value as List<Purchase>).filter { purchase ->
                    purchase.products.any { it in AppConstants.adPackageNames }
                }.flatMap { it.products },
            )
            4 -> collector.emit(
                (value as List<String>).let {
                    "gs.ep.ads" in it
                },
            )
            else -> when (val state = value as StoreState<*>) {
                is ReadFailure -> throw state.readException
                is ReadSuccess -> collector.emit(state.value)
                is UninitializedState, is FinalState -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                )
            }
        }
    }
}
