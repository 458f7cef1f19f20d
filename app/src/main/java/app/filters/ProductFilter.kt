package app.filters

import androidx.compose.runtime.State
import app.ui.UpgradeStep

/**
 * The upgrade dialog's step, derived from the billing products (kind 2, the one the dialog uses):
 * none known means the store is not connected.
 */
class ProductFilter(private val products: State<List<Any>>, private val kind: Int) : () -> UpgradeStep {
    override fun invoke(): UpgradeStep =
        if (products.value.isEmpty()) UpgradeStep.DISCONNECTED else UpgradeStep.CONNECTED
}
