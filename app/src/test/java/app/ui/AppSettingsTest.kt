/*
 * Drives the app settings card and dialog on the home screen with notifications denied. The
 * battery optimisation row is kept healthy. One test checks that the notifications row opens the
 * system page for this package. The other changes the system state while the activity is stopped
 * and expects the dialog to catch up on resume. Each class builds its own home screen through
 * homeScreen, whose first part is the rule chain JUnit runs and whose second is the rule the test
 * drives.
 */
package app.ui

import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import com.daldalix.everyproxy.BridgeStandIn
import com.daldalix.everyproxy.EveryProxyApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Notifications denied, battery optimisation off for the app: only the notifications row is unhealthy. */
private fun notificationsDenied(app: EveryProxyApplication) {
    // With the shadow reporting notifications off, the notifications row shows its enable action.
    shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
}

/**
 * The card is found by its description only while it is also a button, so its removal after every
 * row turns healthy can be asserted.
 */
private val settingsCardButton = hasContentDescription("App settings") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    private val home = homeScreen(::notificationsDenied)
    private val rule = home.second

    @get:Rule
    val rules: RuleChain = home.first

    @Test
    fun cardAndDialogShowNotificationsDeniedAndTheRowOpensItsSettings() {
        rule.onNode(settingsCardButton).performClick()
        rule.onNodeWithText("Notifications").assertExists()
        rule.onNodeWithText("Notifications enable").performClick()
        // startedView hands back the intent started with this action, so the test can check where
        // the row sent the user.
        val intent = rule.startedView(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // The extra must name this app's own package, or the system page would open for another
        // app.
        assertEquals(rule.activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}

@RunWith(RobolectricTestRunner::class)
class AppSettingsStateTest {
    private val home = homeScreen(::notificationsDenied)
    private val rule = home.second

    @get:Rule
    val rules: RuleChain = home.first

    @Test
    fun grantedNotificationsAndTheInstalledBridgeShowOnResume() {
        rule.onNode(settingsCardButton).performClick()
        // The bridge package is not installed yet, so its row offers an install action.
        rule.onNodeWithText("Install").assertExists()

        // The user leaves for the system settings, allows notifications, installs the bridge app, and comes back.
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        val app = rule.activity.application as EveryProxyApplication
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Installing a package under the bridge package name makes the bridge row healthy once the
        // screen checks again.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = BridgeStandIn.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = BridgeStandIn.PACKAGE }
        })
        // Returning to RESUMED is what makes the dialog read the new state.
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)

        // The test polls for up to 10 s until three check marks show, one for each healthy row.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("✓")).fetchSemanticsNodes().size == 3 }
        rule.onNodeWithText("Notifications enable").assertDoesNotExist()
        rule.onNodeWithText("Install").assertDoesNotExist()
        rule.onNodeWithText("OK").performClick()
        // With every row healthy, closing the dialog also removes the settings card.
        rule.onNode(settingsCardButton).assertDoesNotExist()
    }
}
