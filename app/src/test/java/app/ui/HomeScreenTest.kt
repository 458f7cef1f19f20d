package app.ui

import com.daldalix.everyproxy.registerServiceBinder
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.daldalix.everyproxy.BridgeStandIn
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.MainActivity
import com.daldalix.everyproxy.model.ProxyType
import com.daldalix.everyproxy.service.EveryProxyService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home screen as a user meets it: MainActivity through the real Application, its cards bound
 * to the real service. Each proxy listens on 127.0.0.1 at a free port.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Holds the port picked for each proxy type, so the tests can assert it and connect to it.
     */
    private val ports = HashMap<ProxyType, Int>()

    private val setup = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
            val settings = app.proxySharedPreferencesRepository
            for (type in ProxyType.entries) {
                // Binding port 0 lets the system pick a free port, which is read and then closed
                // so the proxy can bind it.
                ports[type] = ServerSocket(0).use { it.localPort }
                val proxy = settings.getDefaultProxy(type)
                settings.saveProxy(proxy.copy(host = "127.0.0.1", port = ports[type]!!))
            }
            // The binder is registered before the activity starts, because RuleChain runs this
            // outer rule first.
            registerServiceBinder(app)
        }
    }

    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setup).around(rule)

    /**
     * Polls for up to 10 s, matching on a substring because the status text may carry more than
     * the phrase.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun opensWithTopBarSettingsCardAndProxyCards() {
        // onFirst is used because more than one node may carry this text.
        rule.onAllNodesWithText("EveryProxy").onFirst().assertIsDisplayed()
        rule.onAllNodesWithText("App settings").onFirst().assertIsDisplayed()
        for ((name, type) in listOf("HTTP Proxy" to "HTTP", "SOCKS Proxy" to "SOCKS", "PAC Server" to "PAC")) {
            rule.onNodeWithText(name).assertIsDisplayed()
            // No proxy runs at launch, so each card's switch starts off.
            rule.onNodeWithTag("${type}Switch").assertIsOff()
            rule.onNodeWithTag("${type}EditButton").assertIsDisplayed()
        }
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Help").assertIsDisplayed()
    }

    @Test
    fun httpSwitchStartsTheProxyAndStopsIt() {
        // A local origin on a free port answers every path with the 5 byte body "hello".
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, 5)
                exchange.responseBody.use { it.write("hello".toByteArray()) }
            }
            start()
        }
        try {
            rule.onNodeWithTag("HTTPSwitch").performClick()
            waitForText("HTTP Proxy started")
            rule.onNodeWithTag("HTTPSwitch").assertIsOn()
            rule.onNodeWithText("Host: 127.0.0.1").assertIsDisplayed()
            rule.onNodeWithText("Port: ${ports[ProxyType.HTTP]}").assertIsDisplayed()
            val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", ports[ProxyType.HTTP]!!))
            // A request to the origin through a java.net.Proxy set to the HTTP proxy's port only
            // returns "hello" if the proxy forwards it.
            val body = URL("http://127.0.0.1:${server.address.port}/").openConnection(proxy).getInputStream().use { it.readBytes().decodeToString() }
            assertEquals("hello", body)

            rule.onNodeWithTag("HTTPSwitch").performClick()
            waitForText("HTTP Proxy stopped")
            rule.onNodeWithTag("HTTPSwitch").assertIsOff()
            // Binding the same port again throws unless the stopped proxy has released it.
            ServerSocket(ports[ProxyType.HTTP]!!).close()
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun socksSwitchOnATakenPortSaysSoAndStaysOff() {
        ServerSocket(ports[ProxyType.SOCKS]!!, 1, java.net.InetAddress.getByName("127.0.0.1")).use {
            rule.onNodeWithTag("SOCKSSwitch").performClick()
            waitForText("Port ${ports[ProxyType.SOCKS]} is not available")
            rule.onNodeWithTag("SOCKSSwitch").assertIsOff()
        }
    }
}

/** A start that fails inside the service: the bridge app is installed, but the system refuses to start its service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BridgeStandIn.ShadowBridgeContext::class])
class HomeScreenFailureTest {
    /**
     * Only the HTTP proxy is saved, with networkBridge on, and the bridge package is installed so
     * the start goes ahead to the service start that the shadow refuses.
     */
    private val setup = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
            val settings = app.proxySharedPreferencesRepository
            val port = ServerSocket(0).use { it.localPort }
            settings.saveProxy(settings.getDefaultProxy(ProxyType.HTTP).copy(host = "127.0.0.1", port = port, networkBridge = true))
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = BridgeStandIn.PACKAGE
                applicationInfo = ApplicationInfo().apply { packageName = BridgeStandIn.PACKAGE }
            })
            registerServiceBinder(app)
        }
    }

    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setup).around(rule)

    @Test
    fun failedStartShowsTheErrorDialog() {
        rule.onNodeWithTag("HTTPSwitch").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("HTTP bridge failed to start")).fetchSemanticsNodes().isNotEmpty() }
        // The dialog body carries the message of the refused service start.
        rule.onNodeWithText("Not allowed to start service", substring = true).assertIsDisplayed()
        rule.onNodeWithTag("HTTPSwitch").assertIsOff()
        // OK dismisses the dialog, and its title must then be gone.
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("HTTP bridge failed to start").assertDoesNotExist()
    }
}
