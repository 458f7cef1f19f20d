/*
 * Robolectric tests that drive the home screen against the real proxy service using real loopback
 * sockets. WatchScreen saves a SOCKS proxy on a free port, registers the service binder and, for
 * developer subclasses, delivers a developer purchase, all before MainActivity starts. Tests
 * switch the proxy on from its card, start local HttpServer instances and push traffic through the
 * proxy with java.net SOCKS sockets. They then check the connections dialog, the session log and
 * its JSON export, the traffic totals and the IP address list. WatchGateTest runs the same screen
 * without the purchase and expects the upgrade prompt instead.
 */
package app.ui

import com.daldalix.everyproxy.registerServiceBinder
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.session.ProxyEventType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.MainActivity
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.ProxyType
import com.daldalix.everyproxy.service.EveryProxyService
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen with the SOCKS proxy on 127.0.0.1 at a free port, bound to the real service. */
abstract class WatchScreen(private val developer: Boolean) {
    /**
     * Resolved when the test instance is built; the setup rule and all helpers use it.
     */
    protected val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
    /**
     * Assigned by the setup rule before any test body runs, so tests can query connected clients
     * straight from the service.
     */
    protected lateinit var service: EveryProxyService
    /**
     * Set in setup by opening a ServerSocket on port 0 and closing it at once. The OS picks a free
     * port, which is released again before the proxy binds it.
     */
    protected var socksPort = 0
    /**
     * Every web server a test starts, so stopServers can shut them all down after the test.
     */
    private val servers = ArrayList<HttpServer>()

    private val setup = object : ExternalResource() {
        override fun before() {
            val settings = app.proxySharedPreferencesRepository
            // Port 0 makes the OS choose the port; use closes the socket immediately after the
            // number is read.
            socksPort = ServerSocket(0).use { it.localPort }
            // Saved before the activity launches, so the SOCKS card starts with this host and
            // port.
            settings.saveProxy(settings.getDefaultProxy(ProxyType.SOCKS).copy(host = "127.0.0.1", port = socksPort))
            service = registerServiceBinder(app)
            // The developer purchase is delivered only for developer subclasses; WatchGateTest
            // relies on its absence.
            if (developer) {
                // The raw string spans two lines, but JSON treats that newline as whitespace.
                // purchaseState 0 with acknowledged true marks a completed purchase.
                val json = """{"orderId":"GPA.0000","packageName":"${app.packageName}","productId":"developer_lifetime",
                    "purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token","acknowledged":true}"""
                // Response code 0 is OK, so the listener takes the purchase as a successful store
                // update.
                app.billingClientLifecycle.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(Purchase(json, "")))
            }
        }
    }

    /**
     * Not annotated itself; the chain below wraps it, so it runs after setup.
     */
    protected val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setup).around(rule)

    /**
     * stop(0) closes each server without waiting for exchanges still in progress.
     */
    @After
    fun stopServers() = servers.forEach { it.stop(0) }

    /**
     * Formats string resources, so assertions match the UI text exactly, including any format
     * arguments.
     */
    protected fun text(id: Int, vararg args: Any): String = app.getString(id, *args)

    /**
     * Waits until exactly count nodes match. A count of 0 waits for a node to disappear.
     */
    protected fun waitFor(matcher: SemanticsMatcher, count: Int = 1) =
        rule.waitUntil(10_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().size == count }

    /**
     * Collects the text of every node whose text contains prefix. A node carrying several Text
     * entries yields all of them, and a node without Text yields none.
     */
    protected fun texts(prefix: String): List<String> = rule.onAllNodes(hasText(prefix, substring = true)).fetchSemanticsNodes()
        .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /** A local web server on 127.0.0.1 whose /x answers [size] bytes. */
    protected fun webServer(size: Int = 5): Int {
        // Port 0 lets the OS choose; a backlog of 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only /x is served. The size parameter fixes both the Content-Length and the body, which
        // is all 'a' bytes.
        server.createContext("/x") { ex ->
            ex.sendResponseHeaders(200, size.toLong())
            ex.responseBody.use { it.write(ByteArray(size) { 'a'.code.toByte() }) }
        }
        server.start()
        servers.add(server)
        // The port the OS actually assigned, used as the target for connect and download.
        return server.address.port
    }

    /** A SOCKS5 client through the proxy, connected to 127.0.0.1:[port]. */
    protected fun connect(port: Int): Socket = Socket(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", socksPort)))
        .apply { soTimeout = 10_000; connect(InetSocketAddress("127.0.0.1", port)) }

    /** GET /x through the proxy; returns the body's length. */
    protected fun download(port: Int): Int = connect(port).use {
        // HTTP/1.0 makes the server close the connection after the response, so readBytes returns
        // once the whole body has arrived.
        it.getOutputStream().write("GET /x HTTP/1.0\r\nHost: 127.0.0.1\r\n\r\n".toByteArray())
        // The headers end at the first blank line and the rest is the body. For example, the
        // default server sends "aaaaa", so this returns 5. Characters equal bytes here only
        // because the body is ASCII.
        String(it.getInputStream().readBytes()).substringAfter("\r\n\r\n").length
    }

    /** Starts the SOCKS proxy from its card and waits for the snackbar saying so to go. */
    protected fun startSocks() {
        // Toggles the proxy through its card's test tag.
        rule.onNodeWithTag("SOCKSSwitch").performClick()
        // The expected snackbar text is the started message, formatted with the SOCKS proxy's
        // display name.
        val started = hasText(text(R.string.proxy_card_proxy_started, text(R.string.socks_proxy_name)))
        // Waits for the snackbar to appear, then for it to go, so the next step starts with it
        // gone.
        waitFor(started)
        waitFor(started, 0)
    }
}

@RunWith(RobolectricTestRunner::class)
class WatchDialogsTest : WatchScreen(developer = true) {
    @Test
    fun connectionsDialogListsTheConnectedClientsWithTheirPorts() {
        // The proxy must be running before any client connects through it.
        startSocks()
        val web = webServer()
        // Both clients stay open together, so both are connected while the dialog is open.
        connect(web).use { first ->
            connect(web).use { second ->
                rule.onNodeWithContentDescription(text(R.string.proxy_card_connections)).performScrollTo().performClick()
                // Waits for the second client's port, since it may be listed after the first; the
                // first is then checked directly.
                waitFor(hasText(text(R.string.connections_dialog_port, second.localPort.toString())))
                rule.onNodeWithText(text(R.string.connections_dialog_port, first.localPort.toString())).assertExists()
                rule.onNodeWithText(text(R.string.connections_dialog_title)).assertExists()
                // Both clients connect from loopback.
                rule.onNodeWithText("127.0.0.1").assertExists()
                rule.onNodeWithText(text(R.string.close)).performClick()
                // After Close, the dialog's title must be gone.
                rule.onNodeWithText(text(R.string.connections_dialog_title)).assertDoesNotExist()
            }
        }
    }

    @Test
    fun sessionLogShowsTheEventsFiltersByServerAndExportsASession() {
        startSocks()
        // Two servers give two distinct targets, so the log can be filtered by server.
        val (webA, webB) = webServer() to webServer()
        // Three 5-byte downloads, two to A and one to B, make three sessions.
        assertEquals(5, download(webA))
        assertEquals(5, download(webA))
        assertEquals(5, download(webB))
        val proxy = app.proxySharedPreferencesRepository.getDefaultProxy(ProxyType.SOCKS)
        // Waits until all three sessions have recorded a client disconnect, so the log is complete
        // before it is opened.
        rule.waitUntil(10_000) { service.getConnectedClients(proxy)!!.count { it.hasEventType(ProxyEventType.CLIENT_DISCONNECTED) } == 3 }

        rule.onNodeWithContentDescription(text(R.string.proxy_card_session_log)).performScrollTo().performClick()
        // Matches a node whose text has the session-start stamp shape: four digits, dash, two
        // digits, dash, two digits, underscore, then eight digits or dashes.
        val stamp = SemanticsMatcher("a session's start") { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d_[-\\d]{8}")) }
        }
        // One stamp per session, so three are expected before filtering.
        waitFor(stamp, 3)
        // Opens the server filter, which starts at "all".
        rule.onNodeWithText(text(R.string.session_log_dialog_server_all)).performClick()
        // Choosing server B must leave only its single session.
        rule.onNodeWithText("127.0.0.1:$webB").performClick()
        waitFor(stamp, 1)

        val document = Uri.parse("content://exports/session.json")
        val written = ByteArrayOutputStream()
        // Robolectric's content resolver hands this stream to anything that opens the URI for
        // output, so the exported bytes end up in written.
        shadowOf(app.contentResolver).registerOutputStream(document, written)
        // The clickable child of the remaining stamp is taken as the export button for that
        // session.
        rule.onNode(hasClickAction() and hasParent(stamp)).performClick()
        // The export asks for a document through startActivityForResult. The shadow records the
        // request instead of showing a picker.
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("application/json", request.intent.type)
        assertTrue(request.intent.getStringExtra(Intent.EXTRA_TITLE)!!.endsWith(".json"))
        // Answers as the picker would, with RESULT_OK and the chosen URI as data.
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        rule.waitForIdle()

        // Parsed as an untyped Map, so nested objects come back as Maps and arrays as Lists.
        val exported = Gson().fromJson(written.toString(Charsets.UTF_8), Map::class.java)
        // single fails unless exactly one session targets B.
        val session = service.getConnectedClients(proxy)!!.single { it.unresolvedServer == "127.0.0.1:$webB" }
        assertEquals("SOCKS", exported["proxy_type"])
        assertEquals(session.connectionId, exported["connection_id"])
        assertEquals("127.0.0.1:$webB", exported["unresolvedServer"])
        // The export's event types must match the session's events by name and in the same order.
        assertEquals(session.events.map { it.type.name }, (exported["events"] as List<*>).map { (it as Map<*, *>)["sessionStateEventType"] })

        // Clicking the stamp is expected to show that session's events.
        rule.onNode(stamp).performClick()
        // The handshake, the connection and data in both directions each leave at least one event.
        // onFirst allows for repeats, such as several data events.
        for (type in listOf(ProxyEventType.SOCKS5_INITIAL_REQUEST, ProxyEventType.SOCKS5_COMMAND_RESPONSE, ProxyEventType.CONNECTED,
                ProxyEventType.DATA_IN, ProxyEventType.DATA_OUT)) {
            rule.onAllNodesWithText(type.name).onFirst().assertExists()
        }
        // Closing the dialog releases its binding (the button sits below the fold: its click action).
        rule.onNodeWithText(text(android.R.string.ok)).performSemanticsAction(SemanticsActions.OnClick)
        // After OK, the dialog must be gone.
        rule.onNodeWithText(text(android.R.string.ok)).assertDoesNotExist()
        // The shadow counts every unbind, so a count of 1 means exactly one connection was
        // released during the test.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun trafficCardTotalsGrowAfterADownload() {
        startSocks()
        // The prefix is the total label formatted with an empty argument. The part after ": " is
        // the amount, for example "0 B".
        fun totals() = texts(text(R.string.proxy_card_total, "")).map { it.substringAfter(": ") }
        // Scrolls the traffic card into view so its totals can be found.
        rule.onAllNodesWithText(text(R.string.proxy_card_traffic)).onFirst().performScrollTo()
        // Before any traffic, both totals read 0 B.
        assertEquals(listOf("0 B", "0 B"), totals())
        // 200 × 1024 = 204 800 bytes must pass through the proxy in full.
        assertEquals(200 * 1024, download(webServer(200 * 1024)))
        // Passes once some total shows kB with an integer part of at least 200; for example, "200
        // kB" passes.
        rule.waitUntil(10_000) { totals().any { it.endsWith(" kB") && it.substringBefore(" ").toInt() >= 200 } }
    }

    @Test
    fun allIpAddressesFromTheDrawerListLoopbackWithItsTag() {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText(text(R.string.all_ip_addresses)).performClick()
        // Waits until the dialog has listed the loopback address.
        waitFor(hasText("127.0.0.1"))
        // The loopback tag is shown after a bullet character and a space.
        val loopback = "\u2022 " + text(R.string.all_ip_addresses_dialog_loopback)
        // onFirst allows more than one entry to carry the tag.
        rule.onAllNodesWithText(loopback).onFirst().assertExists()
        rule.onNodeWithText(text(R.string.close)).performClick()
        // Close must remove the whole dialog, tags included.
        rule.onNodeWithText(loopback).assertDoesNotExist()
    }
}

/** Without the developer purchase, the connections button offers the upgrade instead. */
@RunWith(RobolectricTestRunner::class)
class WatchGateTest : WatchScreen(developer = false) {
    @Test
    fun connectionsButtonLeadsToTheUpgradePrompt() {
        // The proxy is started so the card shows its connection count.
        startSocks()
        // Picks the clickable node described as upgrade options that sits next to the card's text
        // for zero connected devices, which is the connections button in its gated form.
        rule.onNode(hasClickAction() and hasContentDescription(text(R.string.upgrade_options)) and
            hasAnySibling(hasText(text(R.string.proxy_card_connection_devices, 0)))).performScrollTo().performClick()
        // The upgrade dialog is expected at its disconnected step.
        waitFor(hasText(text(R.string.upgrade_dialog_disconnected_title)))
        // The connections dialog itself must not open.
        rule.onNodeWithText(text(R.string.connections_dialog_title)).assertDoesNotExist()
    }
}
