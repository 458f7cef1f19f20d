/*
 * Tests the HTTP card's edit dialog end to end: what Save writes, which errors block a save, and
 * how routing rules change where the running proxy sends a request. The base class registers the
 * service binder before MainActivity starts. It picks a free port and offers helpers to open the
 * dialog, to flip the HTTP switch and wait for its message, and to send a raw GET through the
 * proxy. Each subclass holds one test.
 */
package app.ui

import com.daldalix.everyproxy.registerServiceBinder
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.MainActivity
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.ProxyCredentials
import com.daldalix.everyproxy.model.ProxyType
import com.daldalix.everyproxy.model.RoutingRule
import com.daldalix.everyproxy.service.EveryProxyService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The HTTP card's edit dialog as a user runs it from MainActivity, with the real service bound. One
 * test a class: each class gets a JVM of its own, so the app's singletons start afresh.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ProxyEditDialogTest {
    protected val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
    protected val settings get() = app.proxySharedPreferencesRepository
    /**
     * Picked once per test instance by binding port 0 and closing the socket straight away, so the
     * proxy can take it later.
     */
    protected val freePort = ServerSocket(0).use { it.localPort }

    private val setup = object : ExternalResource() {
        override fun before() {
            registerServiceBinder(app)
        }
    }
    protected val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setup).around(rule)

    protected fun text(id: Int, vararg args: Any) = app.getString(id, *args)
    /**
     * Polls for up to 20 s until at least one node matches.
     */
    protected fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(20_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Matches nodes inside a dialog that also shows the given label, which tells apart the OK
     * buttons of stacked dialogs.
     */
    protected fun inDialogWith(label: String) = hasAnyAncestor(isDialog() and hasAnyDescendant(hasText(label)))

    /** Scrolls the dialog to the node, as a user would on a small screen, and clicks it. */
    protected fun tap(matcher: SemanticsMatcher) = rule.onNode(matcher).performScrollTo().performClick()

    protected fun openEditDialog() {
        // The edit button is clicked only once it is enabled, since a click before that would do
        // nothing.
        waitFor(hasTestTag("HTTPEditButton") and isEnabled())
        rule.onNodeWithTag("HTTPEditButton").performClick()
    }

    protected fun toggleHttp(done: Int) {
        rule.onNodeWithTag("HTTPSwitch").performClick()
        // Waits for the string resource done, filled with "HTTP Proxy", for example the started or
        // stopped message.
        waitFor(hasText(text(done, "HTTP Proxy")))
    }

    /** The status line and body of a GET through the proxy at [port], with Basic proxy credentials if given. */
    protected fun get(port: Int, target: String, credentials: String? = null): String =
        Socket("127.0.0.1", port).use { socket ->
            socket.soTimeout = 20_000
            // The header carries Base64 of "user:password", the form Basic authentication takes;
            // without credentials no header is sent.
            val auth = credentials?.let { "Proxy-Authorization: Basic ${Base64.getEncoder().encodeToString(it.toByteArray())}\r\n" }
            socket.getOutputStream().write("GET $target HTTP/1.1\r\nHost: ${target.substringAfter("//").substringBefore('/')}\r\n${auth.orEmpty()}\r\n".toByteArray())
            val input = socket.getInputStream().buffered()
            val head = StringBuilder()
            // Reads one byte at a time up to the blank line that ends the headers, or stops early
            // at end of stream.
            while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: break)
            // Content-Length is matched case-insensitively, and 0 is used when it is missing, so
            // no body is read.
            val length = Regex("(?i)content-length: *(\\d+)").find(head)?.groupValues?.get(1)?.toInt() ?: 0
            // Gives the status line, a space and the body, for example "HTTP/1.1 200 OK hello".
            head.toString().substringBefore("\r\n") + " " + String(input.readNBytes(length), Charsets.UTF_8)
        }

}

/**
 * Saves address, port and credentials through the dialog, then checks that the next start runs
 * with them.
 */
class ProxyEditSaveTest : ProxyEditDialogTest() {
    @Test
    fun savedAddressPortAndCredentialsAreWhatTheNextStartUses() {
        openEditDialog()
        rule.onNodeWithText("0.0.0.0").performClick()
        rule.onNodeWithText("127.0.0.1").performClick()
        // The default port 8080 is replaced with the free port.
        rule.onNodeWithText("8080").performTextReplacement("$freePort")
        // The third toggle in the dialog is the one whose effect shows as basicAuthEnabled in the
        // saved proxy and brings up the username and password fields.
        rule.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))[2].performScrollTo().performClick()
        rule.onNodeWithText(text(R.string.proxy_dialog_username)).performTextInput("user")
        rule.onNodeWithText(text(R.string.proxy_dialog_password)).performTextInput("secret")
        tap(hasTestTag("HTTPProxyEditSave"))
        // The Save button disappearing shows that the dialog closed after a successful save.
        rule.onNodeWithTag("HTTPProxyEditSave").assertDoesNotExist()

        // Reads back what the dialog wrote and compares host, port, auth flag and credentials.
        val saved = settings.getDefaultProxy(ProxyType.HTTP)
        assertEquals(listOf("127.0.0.1", freePort, true, ProxyCredentials("user", "secret")),
            listOf(saved.host, saved.port, saved.basicAuthEnabled, saved.credentials))
        toggleHttp(R.string.proxy_card_proxy_started)
        rule.onNodeWithText(text(R.string.proxy_card_host, "127.0.0.1")).assertExists()
        rule.onNodeWithText(text(R.string.proxy_card_port, freePort)).assertExists()
        // Without credentials the proxy answers 407 before it tries any upstream.
        assertTrue(get(freePort, "http://127.0.0.1:1/").startsWith("HTTP/1.1 407"))
        // With the right credentials the request passes authentication, but nothing listens on
        // port 1, so the proxy answers 502.
        assertTrue(get(freePort, "http://127.0.0.1:1/", "user:secret").startsWith("HTTP/1.1 502"))
        toggleHttp(R.string.proxy_card_proxy_stopped)
    }

}

/**
 * A port in use and then a missing username each block the save with their own message, and the
 * stored proxy stays as it was.
 */
class ProxyEditValidationTest : ProxyEditDialogTest() {
    @Test
    fun aPortInUseOrAMissingUsernameShowsItsMessageAndSavesNothing() {
        val before = settings.getDefaultProxy(ProxyType.HTTP)
        openEditDialog()
        // This socket holds a port open so the dialog's availability check fails.
        val taken = ServerSocket(0)
        rule.onNodeWithText("${before.port}").performTextReplacement("${taken.localPort}")
        tap(hasTestTag("HTTPProxyEditSave"))
        rule.onNodeWithText(text(R.string.proxy_dialog_error_port_unavailable)).assertExists()
        // A free port replaces the taken one before the taken one is released.
        rule.onNodeWithText("${taken.localPort}").performTextReplacement("$freePort")
        taken.close()
        // Basic authentication is turned on with no username typed, so the username error comes
        // next.
        rule.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))[2].performScrollTo().performClick()
        tap(hasTestTag("HTTPProxyEditSave"))
        rule.onNodeWithText(text(R.string.proxy_dialog_basic_authentication_username_error)).assertExists()
        // The port error clears once the field holds the free port.
        rule.onNodeWithText(text(R.string.proxy_dialog_error_port_unavailable)).assertDoesNotExist()
        assertEquals(before, settings.getDefaultProxy(ProxyType.HTTP))
    }

}

/**
 * Adds a routing rule from example.test:80 to the local origin, checks that the proxy sends that
 * host there, then removes it and checks that it no longer does.
 */
class RoutingRulesTest : ProxyEditDialogTest() {
    @Test
    fun aRoutingRuleSendsItsHostToItsTargetUntilRemoved() {
        val origin = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, 5)
                exchange.responseBody.use { it.write("hello".toByteArray()) }
            }
            start()
        }
        settings.saveProxy(settings.getDefaultProxy(ProxyType.HTTP).copy(host = "127.0.0.1", port = freePort))
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"developer_lifetime",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}""", "signature")
        // A purchase update with response code 0, the billing library's OK, is fed to the app
        // before the dialog opens; the test then waits for the manage-rules entry to show.
        app.billingClientLifecycle.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        try {
            openEditDialog()
            waitFor(hasText(text(R.string.proxy_dialog_manage_rules)))
            tap(hasText(text(R.string.proxy_dialog_manage_rules)))
            rule.onNodeWithText(text(R.string.proxy_dialog_add_rule)).performClick()
            val labels = listOf(R.string.proxy_dialog_routing_rules_new_from_host, R.string.proxy_dialog_routing_rules_new_from_port,
                R.string.proxy_dialog_routing_rules_new_to_host, R.string.proxy_dialog_routing_rules_new_to_port)
            // Fills from-host, from-port, to-host and to-port in that order.
            labels.zip(listOf("example.test", "80", "127.0.0.1", "${origin.address.port}")).forEach { (label, value) ->
                rule.onNodeWithText(text(label)).performTextInput(value)
            }
            // This OK belongs to the new-rule dialog, picked by its from-host label, since the
            // rules list behind it has an OK as well.
            rule.onNode(hasText("OK") and inDialogWith(text(labels[0]))).performClick()
            rule.onNodeWithText("OK").performClick()
            tap(hasTestTag("HTTPProxyEditSave"))
            val rule80 = RoutingRule(Address("example.test", 80), Address("127.0.0.1", origin.address.port))
            assertEquals(listOf(rule80), settings.getDefaultProxy(ProxyType.HTTP).routingRules)
            toggleHttp(R.string.proxy_card_proxy_started)
            // The URL has no port, so the proxy looks up example.test:80, which matches the rule
            // and reaches the origin.
            assertEquals("HTTP/1.1 200 OK hello", get(freePort, "http://example.test/"))
            toggleHttp(R.string.proxy_card_proxy_stopped)

            openEditDialog()
            tap(hasText(text(R.string.proxy_dialog_manage_rules)))
            rule.onNodeWithText(text(R.string.proxy_dialog_remove_rule)).performClick()
            rule.onNodeWithText("OK").performClick()
            tap(hasTestTag("HTTPProxyEditSave"))
            assertEquals(emptyList<RoutingRule>(), settings.getDefaultProxy(ProxyType.HTTP).routingRules)
            toggleHttp(R.string.proxy_card_proxy_started)
            // With no rule left, example.test is not sent to the origin, so the reply cannot end
            // in its body.
            assertTrue(!get(freePort, "http://example.test/").endsWith("hello"))
            toggleHttp(R.string.proxy_card_proxy_stopped)
        } finally {
            origin.stop(0)
        }
    }
}
