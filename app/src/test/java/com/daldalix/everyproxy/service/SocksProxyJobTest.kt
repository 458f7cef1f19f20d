/*
 * Exercises the SOCKS proxy that EveryProxyService runs, with SOCKS5 and SOCKS4a clients that
 * write the handshakes as raw bytes and return the socket and the reply code. start() builds an
 * unsaved config on a recently free port and waits until the service reports it running. get()
 * then sends an HTTP/1.0 GET through the tunnel to a local web server, created per test instance,
 * and reads until the server closes the connection. Session events, stats and the bridge path are
 * checked afterwards, and onDestroy in the @After method ends what is still running.
 */
package com.daldalix.everyproxy.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.session.ProxyEventType
import com.daldalix.everyproxy.BridgeStandIn
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyCredentials
import com.daldalix.everyproxy.model.ProxyType
import com.sun.net.httpserver.HttpServer
import events.ProxyConnectedEvent
import java.io.DataInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SOCKS proxy as the service runs it: startProxy, SOCKS5/SOCKS4a clients, stopProxy. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BridgeStandIn.ShadowBridgeContext::class])
class SocksProxyJobTest {
    private val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
    private val service = Robolectric.buildService(EveryProxyService::class.java).create().get()
    /**
     * Created and started while the test instance is built, so it listens before each test runs.
     */
    private val web = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/x") { ex ->
            val body = "hello through socks".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val webPort = web.address.port

    @After
    fun stopAll() {
        service.onDestroy()
        web.stop(0)
    }

    /**
     * Any start failure or bridge failure is rethrown, so a test fails at once instead of timing
     * out.
     */
    private fun start(credentials: ProxyCredentials? = null, bridge: Boolean = false): ProxyConfig {
        val port = ServerSocket(0).use { it.localPort }
        val proxy = app.proxySharedPreferencesRepository.getDefaultProxy(ProxyType.SOCKS).copy(host = "127.0.0.1",
            port = port, basicAuthEnabled = credentials != null, credentials = credentials, networkBridge = bridge)
        val started = CountDownLatch(1)
        service.startProxy(proxy, false, {}, { started.countDown() }, { throw AssertionError(it) }, { throw it })
        assertTrue(started.await(10, TimeUnit.SECONDS))
        assertTrue(service.isProxyRunning(proxy))
        return proxy
    }

    /**
     * Big-endian port bytes: 8080 gives 0x1F, 0x90.
     */
    private fun u16(port: Int) = byteArrayOf((port shr 8).toByte(), port.toByte())

    /** SOCKS5 CONNECT to 127.0.0.1:[target]; the socket and the reply code (-1: authentication refused). */
    private fun socks5(proxy: ProxyConfig, target: Int, user: String? = null, pass: String? = null): Pair<Socket, Int> {
        val socket = Socket("127.0.0.1", proxy.port).apply { soTimeout = 10_000 }
        val out = socket.getOutputStream()
        val input = DataInputStream(socket.getInputStream())
        // SOCKS5 method 2 is username/password and 0 is no authentication.
        val method = if (user != null) 2 else 0
        out.write(byteArrayOf(5, 1, method.toByte()))
        // The greeting offers that single method; if the reply does not echo version 5 and that
        // method, the result is -1.
        if (input.readByte().toInt() != 5 || input.readByte().toInt() != method) return socket to -1
        if (user != null) {
            // Username/password subnegotiation: version 1, then a one-byte length before the user
            // and before the password.
            out.write(byteArrayOf(1, user.length.toByte()) + user.toByteArray() + byteArrayOf(pass!!.length.toByte()) + pass.toByteArray())
            input.readByte()
            // The version byte is skipped; a status other than 0 counts as refused.
            if (input.readByte().toInt() != 0) return socket to -1
        }
        out.write(byteArrayOf(5, 1, 0, 1, 127, 0, 0, 1) + u16(target))
        // A 10-byte reply fits an IPv4 bound address; byte 1 is the reply code, 0 on success and 1
        // on general failure.
        val reply = ByteArray(10).also { input.readFully(it) }
        return socket to reply[1].toInt()
    }

    /** SOCKS4a CONNECT (host name as text) to 127.0.0.1:[target]; the socket and the reply code. */
    private fun socks4a(proxy: ProxyConfig, target: Int, userId: String = ""): Pair<Socket, Int> {
        val socket = Socket("127.0.0.1", proxy.port).apply { soTimeout = 10_000 }
        socket.getOutputStream().write(byteArrayOf(4, 1) + u16(target) + byteArrayOf(0, 0, 0, 1) +
            userId.toByteArray() + byteArrayOf(0) + "127.0.0.1".toByteArray() + byteArrayOf(0))
        val reply = ByteArray(8).also { DataInputStream(socket.getInputStream()).readFully(it) }
        // An 8-byte reply; byte 1, taken as unsigned, is 0x5a when granted and 0x5b when rejected
        // or failed.
        return socket to (reply[1].toInt() and 0xff)
    }

    /**
     * HTTP/1.0 lets the server close the connection, so readBytes ends at end of stream; use
     * closes the client side.
     */
    private fun get(socket: Socket): String = socket.use {
        it.getOutputStream().write("GET /x HTTP/1.0\r\nHost: 127.0.0.1\r\n\r\n".toByteArray())
        String(it.getInputStream().readBytes())
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun socks5AndSocks4aReachTheLocalServerAreLoggedAndStopFreesThePort() {
        val proxy = start()
        val (c5, code5) = socks5(proxy, webPort)
        assertEquals(0, code5)
        assertTrue(get(c5).endsWith("hello through socks"))
        val (c4, code4) = socks4a(proxy, webPort)
        assertEquals(0x5a, code4)
        assertTrue(get(c4).endsWith("hello through socks"))

        // The first session is the SOCKS5 client; get() closed it, so its disconnect is awaited
        // before its events are compared.
        val first = service.getConnectedClients(proxy)!![0]
        waitFor { first.events.any { it.type == ProxyEventType.CLIENT_DISCONNECTED } }
        // distinct() keeps the first time each event type appears, so repeated data events
        // collapse and this list is the order of first occurrence.
        assertEquals(listOf(ProxyEventType.CLIENT_CONNECTED, ProxyEventType.SOCKS5_INITIAL_REQUEST,
            ProxyEventType.SOCKS5_INITIAL_RESPONSE, ProxyEventType.SOCKS5_COMMAND_REQUEST,
            ProxyEventType.SERVER_RESOLUTION_STARTED, ProxyEventType.SERVER_RESOLUTION_SUCCESS,
            ProxyEventType.CONNECTED, ProxyEventType.SOCKS5_COMMAND_RESPONSE, ProxyEventType.DATA_OUT,
            ProxyEventType.DATA_IN, ProxyEventType.CLIENT_DISCONNECTED), first.events.map { it.type }.distinct())
        // Both sessions are still listed after their clients disconnected.
        assertEquals(2, service.getConnectedClients(proxy)!!.size)
        val stats = service.socksProxy!!.stats!!
        // receiveTotal rises only when the counters are turned into totals, so it is polled.
        waitFor { stats.receiveTotal > 0 }

        val stopped = CountDownLatch(1)
        service.stopProxy(proxy) { stopped.countDown() }
        assertTrue(stopped.await(10, TimeUnit.SECONDS))
        assertFalse(service.isProxyRunning(proxy))
        // Binding the port must not throw once stop has called back.
        ServerSocket(proxy.port, 50, InetAddress.getByName("127.0.0.1")).close()
    }

    @Test
    fun withCredentialsOnlyTheRightUserAndPasswordGetThrough() {
        val proxy = start(ProxyCredentials("user", "pass"))
        // Offering no authentication is refused once credentials are set, and so is a wrong
        // password.
        assertEquals(-1, socks5(proxy, webPort).second)
        assertEquals(-1, socks5(proxy, webPort, "user", "wrong").second)
        val (ok, code) = socks5(proxy, webPort, "user", "pass")
        assertEquals(0, code)
        assertTrue(get(ok).endsWith("hello through socks"))
        // SOCKS4a sends only a user id, and both another name and the saved user name are rejected
        // with 0x5b.
        assertEquals(0x5b, socks4a(proxy, webPort, "other").second)
        assertEquals(0x5b, socks4a(proxy, webPort, "user").second)
    }

    @Test
    fun aConnectToAClosedPortGetsAFailureReplyDirectlyAndThroughTheBridge() {
        // A port that was bound and released, so nothing listens there.
        val closedPort = ServerSocket(0).use { it.localPort }
        val direct = start()
        assertEquals(1, socks5(direct, closedPort).second)
        assertEquals(0x5b, socks4a(direct, closedPort).second)
        // The direct proxy is stopped before the bridged one starts.
        service.stopProxy(direct) {}
        BridgeStandIn.install(app as Context)
        val bridged = start(bridge = true)
        assertEquals(1, socks5(bridged, closedPort).second)
        assertEquals(0x5b, socks4a(bridged, closedPort).second)
        // The SOCKS5 session logs exactly one ProxyConnectedEvent, and its via names the bridge
        // port on 127.0.0.1.
        val connected = service.getConnectedClients(bridged)!![0].events.filterIsInstance<ProxyConnectedEvent>().single()
        assertEquals("127.0.0.1:${service.socksProxy!!.bridge!!.port}", connected.via)
    }
}
