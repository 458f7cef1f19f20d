/*
 * Robolectric UI tests for the home screen's upgrade banner, navigation drawer and ad gating. Each
 * test class builds its rules through homeScreen, which chains a setup rule around the compose
 * rule so the Application is prepared and the service binder registered before MainActivity
 * launches. Tests find nodes by text or content description and click them. They then check the
 * activity the screen started, whether a dialog is showing, or how many ad requests ShadowAdView
 * counted.
 */
package app.ui

import android.content.Intent
import com.daldalix.everyproxy.registerServiceBinder
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.MainActivity
import com.daldalix.everyproxy.service.EveryProxyService
import g5.AdRequest
import g5.AdView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/** MainActivity through the real Application, its cards bound to the real service; [before] runs first. */
internal fun homeScreen(before: (EveryProxyApplication) -> Unit = {}): Pair<RuleChain, AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>> {
    // Created here rather than in the test class so the caller gets both the chain and the rule
    // inside it; only the chain is installed as @Rule.
    val rule = createAndroidComposeRule<MainActivity>()
    val setup = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
            // The caller's hook runs before registerServiceBinder, so anything it changes on the
            // Application is already in place when the binder is registered and the activity
            // starts.
            before(app)
            registerServiceBinder(app)
        }
    }
    // outerRule(setup).around(rule) runs setup's before first, then launches the activity. The
    // pair's second element is that same compose rule, used to drive the UI.
    return RuleChain.outerRule(setup).around(rule) to rule
}

/**
 * Polls for up to 10 000 ms until at least one node has exactly this text; waitUntil throws on
 * timeout, which fails the test.
 */
internal fun AndroidComposeTestRule<*, *>.waitForText(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/**
 * Takes the next activity start that Robolectric's shadow recorded and asserts its action,
 * ACTION_VIEW unless told otherwise. It returns the intent so callers can check its data.
 */
internal fun AndroidComposeTestRule<*, MainActivity>.startedView(action: String = Intent.ACTION_VIEW): Intent =
    shadowOf(activity).nextStartedActivity.also { assertEquals(action, it.action) }

@RunWith(RobolectricTestRunner::class)
class UpgradeBannerDrawerTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own chain and its own activity.
     */
    private val home = homeScreen()
    private val rule = home.second

    @get:Rule
    val rules: RuleChain = home.first

    @Test
    fun fallbackBannerShowsAndAPartnerBannerOpensItsLink() {
        // The fallback banner must be visible at launch, before the carousel turns.
        rule.onNodeWithText("Go ad-free").assertExists()
        // The carousel turns to its partner banner after 2 s.
        rule.waitForText("NordVPN No Ads Earning")
        // Clicks the partner banner once it is showing.
        rule.onNodeWithText("NordVPN No Ads Earning").performClick()
        // The click must start an ACTION_VIEW intent carrying the partner link as its data.
        assertEquals("https://nordvpn.pxf.io/blbQmb", rule.startedView().dataString)
    }

    @Test
    fun upgradeOptionsOpensTheNotConnectedStepAndCloseDismissesIt() {
        // Opens the drawer through its menu button.
        rule.onNodeWithContentDescription("Menu").performClick()
        // The item may sit below the visible part of the drawer, so it is scrolled into view
        // before the click.
        rule.onNodeWithText("Upgrade options").performScrollTo().performClick()
        // The test expects the upgrade dialog to open at its not-connected step.
        rule.onNodeWithText("Billing not connected").assertExists()
        rule.onNodeWithText("Close").performClick()
        // isDialog matches any dialog root, so no dialog at all may remain after Close.
        rule.onNode(isDialog()).assertDoesNotExist()
    }

    @Test
    fun drawerLinksStartTheirViewIntents() {
        // Each pair is a drawer item and the URL its view intent must carry.
        for ((item, url) in listOf(
            "How to" to "https://www.proxyapp.example/how-to-use",
            "FAQ" to "https://www.proxyapp.example/frequently-asked-questions",
            "Troubleshooting" to "https://www.proxyapp.example/troubleshooting",
            "Support" to "https://groups.google.com/forum/#!forum/proxy-app",
            "Review" to "https://play.google.com/store/apps/details?id=com.example.proxyapp",
            "Privacy policy" to "https://www.proxyapp.example/privacy",
        )) {
            // The drawer is opened on every pass, so each item is clicked from the same state.
            rule.onNodeWithContentDescription("Menu").performClick()
            // Requiring both the text and the content description picks the drawer entry itself,
            // not some other node that only shares its text.
            rule.onNode(hasText(item) and hasContentDescription(item)).performScrollTo().performClick()
            // Each click must produce exactly the expected URL as the intent's data.
            assertEquals(url, rule.startedView().dataString)
            // Lets the UI settle before the next pass opens the menu again.
            rule.waitForIdle()
        }
        rule.onNodeWithContentDescription("Menu").performClick()
        // After the links, the drawer's footer must show the app name and version.
        rule.onNodeWithText("EveryProxy 1.0").performScrollTo().assertExists()
    }
}

/** The ad-free gate, opened by a purchase the test delivers as the store would (the developer gate: WatchDialogsTest). */
@RunWith(RobolectricTestRunner::class)
class AdFreeGateTest {
    private val home = homeScreen()
    private val rule = home.second

    @get:Rule
    val rules: RuleChain = home.first

    @Test
    fun adFreePurchaseHidesTheBanner() {
        // The banner is asserted first, so its later absence can only come from the purchase.
        rule.onNodeWithText("Go ad-free").assertExists()
        val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
        // The Purchase is built from the JSON that Play Billing parses: this app's package, the
        // ad-free product, purchaseState 0 and acknowledged true.
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"ad_free_lifetime","purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}""", "signature")
        // Response code 0 is BillingResponseCode.OK. Calling the listener directly delivers the
        // purchase as a store update would.
        app.billingClientLifecycle.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        // Passes once no node shows the banner text; the update may reach the UI only later, hence
        // the wait.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Go ad-free")).fetchSemanticsNodes().isEmpty() }
    }
}

/** Counts the banner's ad requests and leaves them unanswered, so the ad stays in place. */
@Implements(AdView::class)
class ShadowAdView : ShadowViewGroup() {
    /**
     * Replaces loadAd on AdView in the instrumented package, so no call reaches the real loader.
     */
    @Implementation
    fun loadAd(request: AdRequest) {
        // Each call adds one.
        requests++
    }

    companion object {
        /**
         * Lives in the companion, so every shadow instance shares it; this file never resets it.
         * AdRequestTest waits for it to equal exactly 1.
         */
        var requests = 0
    }
}

/** Once consent allows ads, the banner asks for one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdView::class], instrumentedPackages = ["g5"])
class AdRequestTest {
    /**
     * Only the chain is installed. The compose rule is reached through home.second for its
     * waitUntil.
     */
    private val home = homeScreen()

    @get:Rule
    val rules: RuleChain = home.first

    @Test
    fun allowedAdsRequestABannerAd() {
        // Passes once exactly one request has been counted within 10 s. If a second request came
        // before the check, the wait would run until timeout.
        home.second.waitUntil(10_000) { ShadowAdView.requests == 1 }
    }
}
