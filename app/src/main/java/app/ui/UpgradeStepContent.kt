/*
 * Shows a scrollable, centred column whose content is picked by the ordinal of the current upgrade
 * step. Ordinal 0 shows DisconnectedContent, ordinal 1 shows ConnectedContent, and any other
 * ordinal leaves the column empty. Reading upgradeStep.value and changelog.value during
 * composition means a change to either state recomposes this content.
 */
package app.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.billing2.BillingClientLifecycle
import com.daldalix.everyproxy.MainActivity

@Composable
internal fun UpgradeStepContent(
    onUpgradeClick: () -> Unit,
    mainActivity: MainActivity,
    billingClientLifecycle: BillingClientLifecycle?,
    forced: Boolean,
    showChangelog: Boolean,
    upgradeStep: State<UpgradeStep>,
    changelog: State<List<m4.g>>
) {
    val scrollState = rememberScrollState()


    // animateContentSize animates the height change when the step switches between the two
    // contents.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (upgradeStep.value.ordinal) {
            0 -> {
                DisconnectedContent(onClose = onUpgradeClick, composer = currentComposer, changed = 0)
            }

            1 -> {
                ConnectedContent(
                    onClose = onUpgradeClick,
                    activity = mainActivity,
                    billingClientLifecycle = billingClientLifecycle!!,
                    products = changelog.value,
                    hasLifetimePurchase = forced,
                    subscriptionsAvailable = showChangelog,
                    composer = currentComposer, changed = 0
                )
            }

        }

    }
}
