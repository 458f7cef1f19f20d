package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.billing2.BillingClientLifecycle
import app.ui.ConnectedContent
import app.ui.DisconnectedContent
import app.ui.UpgradeDialog
import com.android.billingclient.api.ProductDetails
import com.daldalix.everyproxy.MainActivity

/** The upgrade dialog's dismiss and Close actions (kinds 20 to 22): they run the callback. */
typealias ClickAction = WrappedAction

/** Restarts the upgrade dialog (kind 4) or its not-connected step (5) with the caller's flags. */
class ContentUpdater(private val changed: Int, private val kind: Int, private val onClose: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            4 -> UpgradeDialog(onClose, composer, updateChangedFlags(changed or 1))
            else -> DisconnectedContent(onClose, composer, updateChangedFlags(changed or 1))
        }
    }
}

/** Restarts the upgrade dialog's connected step with the caller's flags. */
class ConnectedContentRecomposer(
    private val onClose: () -> Unit,
    private val activity: MainActivity,
    private val billingClientLifecycle: BillingClientLifecycle,
    private val products: List<ProductDetails>,
    private val hasLifetimePurchase: Boolean,
    private val subscriptionsAvailable: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ConnectedContent(onClose, activity, billingClientLifecycle, products, hasLifetimePurchase, subscriptionsAvailable,
            composer, updateChangedFlags(changed or 1))
    }
}
