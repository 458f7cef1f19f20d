/*
 * Drives the HTTP proxy and the PAC server through EveryProxyService against a local origin that
 * answers /x with a fixed body. Each test instance builds its own service through a Robolectric
 * controller, and the @After method destroys it and the origin. proxy() builds configs on port 0,
 * so the tests read the real port back from the running server. request() sends a raw HTTP/1.1 GET
 * and reads the head plus exactly Content-Length bytes. eventually() polls for the stats and
 * session events, which are updated asynchronously. Several tests check callback results right
 * after startProxy returns, so they rely on those callbacks having already run.
 */
package com.daldalix.everyproxy.service

import app.session.ProxyEventType
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyCredentials
import com.daldalix.everyproxy.model.ProxyType
import com.sun.net.httpserver.HttpServer
import events.TlsClientHelloEvent
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The HTTP proxy and the PAC server, started and stopped through EveryProxyService. */
@RunWith(RobolectricTestRunner::class)
class HttpProxyServiceTest {
    private val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
    private val controller = Robolectric.buildService(EveryProxyService::class.java).create()
    private val service = controller.get()
    private lateinit var origin: HttpServer

    @Before
    fun startOrigin() {
        // Port 0 gives the origin a free ephemeral port, which is read back through
        // origin.address.
        origin = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        origin.createContext("/x") { exchange ->
            val body = "hello from origin".toByteArray()
            // An exact Content-Length lets request() read the body without waiting for the
            // connection to close.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        origin.start()
    }

    @After
    fun stopAll() {
        controller.destroy()
        origin.stop(0)
    }

    /** A saved proxy of [type] on 127.0.0.1; port 0 lets the system pick a free one. */
    private fun proxy(type: ProxyType, port: Int = 0, credentials: ProxyCredentials? = null): ProxyConfig =
        app.proxySharedPreferencesRepository.getDefaultProxy(type)
            .copy(host = "127.0.0.1", port = port, powerSave = false, basicAuthEnabled = credentials != null, credentials = credentials)

    private fun stop(proxy: ProxyConfig, port: Int) {
        val stopped = CountDownLatch(1)
        service.stopProxy(proxy) { stopped.countDown() }
        assertTrue(stopped.await(10, TimeUnit.SECONDS))
        assertFalse(service.isProxyRunning(proxy))
        ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")).close()
    }

    /** A plain HTTP/1.1 GET of [target] sent to 127.0.0.1:[port]: the head and the Content-Length body. */
    private fun request(port: Int, target: String, extraHeader: String = ""): String =
        Socket("127.0.0.1", port).use { socket ->
            socket.soTimeout = 10000
            // Connection: close is sent; extraHeader must bring its own trailing CRLF.
            socket.getOutputStream().write(
                "GET $target HTTP/1.1\r\nHost: 127.0.0.1\r\n${extraHeader}Connection: close\r\n\r\n".toByteArray()
            )
            val input = socket.getInputStream().buffered()
            val head = StringBuilder()
            // Reads one byte at a time up to the blank line, and stops with a partial head if the
            // stream ends.
            while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: break)
            // The header match ignores case; with no Content-Length the length is 0 and only the
            // head comes back. For "Content-Length: 17", readNBytes(17) yields "hello from
            // origin".
            val length = Regex("(?i)content-length: *(\\d+)").find(head)?.groupValues?.get(1)?.toInt() ?: 0
            head.toString() + String(input.readNBytes(length), Charsets.UTF_8)
        }

    private fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for at most 5 s, then checks once more so that the assertion reports
        // the final state.
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun httpProxyForwardsARequestCountsItAndStopsFreeingThePort() {
        val proxy = proxy(ProxyType.HTTP)
        var succeeded = false
        // In order, the callbacks after developerMode are: already running, started, failure,
        // bridge failure.
        service.startProxy(proxy, false, {}, { succeeded = true }, { throw AssertionError(it) }, {})
        assertTrue(succeeded && service.isProxyRunning(proxy))
        val holder = service.httpProxy!!
        // The config asked for port 0, so the bound port comes from the server's listen address.
        val port = holder.server!!.listenAddress.port

        // An absolute-form target, as clients send to an HTTP proxy.
        val response = request(port, "http://127.0.0.1:${origin.address.port}/x")
        assertTrue(response, response.startsWith("HTTP/1.1 200"))
        assertTrue(response.endsWith("hello from origin"))
        val stats = holder.stats!!
        eventually { stats.totalBytesIn > 0 && stats.totalBytesOut > 0 }
        // The card's figures: once a second the counters become totals (Sent to the server, Received from it).
        eventually { stats.sendTotal == stats.totalBytesOut && stats.receiveTotal == stats.totalBytesIn && stats.receivePeak > 0 }
        // One client connection gives exactly one session.
        val session = service.getConnectedClients(proxy)!!.single()
        // HTTP_RESPONSE is awaited first because events are logged asynchronously; the others are
        // then checked only for presence, not order.
        eventually { session.hasEventType(ProxyEventType.HTTP_RESPONSE) }
        listOf(ProxyEventType.CLIENT_CONNECTED, ProxyEventType.HTTP_REQUEST, ProxyEventType.SERVER_RESOLUTION_SUCCESS,
            ProxyEventType.CONNECTED, ProxyEventType.DATA_OUT, ProxyEventType.DATA_IN)
            .forEach { assertTrue("$it", session.hasEventType(it)) }

        stop(proxy, port)
    }

    @Test
    fun aTlsClientHelloInAConnectTunnelIsLoggedWithItsServerName() {
        val proxy = proxy(ProxyType.HTTP)
        service.startProxy(proxy, false, {}, {}, { throw AssertionError(it) }, {})
        val port = service.httpProxy!!.server!!.listenAddress.port
        Socket("127.0.0.1", port).use { socket ->
            socket.soTimeout = 10000
            // Opens a tunnel; the proxy must answer 200 before any TLS bytes are sent.
            socket.getOutputStream().write("CONNECT 127.0.0.1:${origin.address.port} HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".toByteArray())
            val head = StringBuilder()
            // Reads the head byte by byte, so no tunnel bytes are buffered away from the SSL
            // socket.
            while (!head.endsWith("\r\n\r\n")) head.append(socket.getInputStream().read().toChar())
            assertTrue(head.toString(), head.startsWith("HTTP/1.1 200"))
            // The origin speaks plain HTTP, so the handshake fails once the Client Hello has gone through.
            runCatching { (SSLSocketFactory.getDefault() as SSLSocketFactory).createSocket(socket, "sni.test", 443, false).use { it.soTimeout = 5000; (it as javax.net.ssl.SSLSocket).startHandshake() } }
        }
        val session = service.getConnectedClients(proxy)!!.single()
        eventually { session.hasEventType(ProxyEventType.TLS_START) }
        // The TLS_START event is a TlsClientHelloEvent whose sni is taken from the Client Hello.
        assertEquals("sni.test", (session.events.single { it.type == ProxyEventType.TLS_START } as TlsClientHelloEvent).sni)
    }

    @Test
    fun basicAuthAnswers407UnlessTheSavedCredentialsCome() {
        val proxy = proxy(ProxyType.HTTP, credentials = ProxyCredentials("user", "secret"))
        service.startProxy(proxy, false, {}, {}, { throw AssertionError(it) }, {})
        val port = service.httpProxy!!.server!!.listenAddress.port
        val target = "http://127.0.0.1:${origin.address.port}/x"
        // For example, "user:secret" becomes a Base64 Basic header line ending in CRLF.
        fun basic(pair: String) = "Proxy-Authorization: Basic ${Base64.getEncoder().encodeToString(pair.toByteArray())}\r\n"

        // Without the header, or with the wrong password, the answer is 407; only the saved pair
        // gets 200 from the origin.
        assertTrue(request(port, target).startsWith("HTTP/1.1 407"))
        assertTrue(request(port, target, basic("user:wrong")).startsWith("HTTP/1.1 407"))
        assertTrue(request(port, target, basic("user:secret")).startsWith("HTTP/1.1 200"))
    }

    @Test
    fun aTakenPortCallsOnFailureAndLeavesNothingRunning() {
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { taken ->
            val proxy = proxy(ProxyType.HTTP, taken.localPort)
            var failure: Throwable? = null
            service.startProxy(proxy, false, {}, { throw AssertionError("started") }, { failure = it }, {})
            assertNotNull(failure)
            assertFalse(service.isProxyRunning(proxy))
            // A failed start leaves no httpProxy holder behind.
            assertNull(service.httpProxy)
        }
    }

    @Test
    fun pacServerNamesTheSavedPortsAndReportsASecondStartAsRunning() {
        val settings = app.proxySharedPreferencesRepository
        // The saved HTTP and SOCKS ports, not the ones running, are what the PAC script names.
        settings.saveProxy(settings.getDefaultProxy(ProxyType.HTTP).copy(port = 8118))
        settings.saveProxy(settings.getDefaultProxy(ProxyType.SOCKS).copy(port = 1088))
        val pac = proxy(ProxyType.PAC)
        service.startProxy(pac, false, {}, {}, { throw AssertionError(it) }, {})
        val bound = service.pacProxy!!.server!!.listenAddress

        // The PAC server is asked directly for /proxy.pac, as an origin-form path.
        val response = request(bound.port, "/proxy.pac")
        assertTrue(response, response.startsWith("HTTP/1.1 200"))
        assertTrue(response.contains("application/x-ns-proxy-autoconfig"))
        assertTrue(response.contains("PROXY 127.0.0.1:8118; SOCKS 127.0.0.1:1088"))
        var running: SocketAddress? = null
        // A second start with the same config must not bind again: it reports the address already
        // bound through the first callback.
        service.startProxy(pac, false, { running = it }, { throw AssertionError("bound twice") }, { throw AssertionError(it) }, {})
        assertEquals(bound, running)

        stop(pac, bound.port)
    }
}
