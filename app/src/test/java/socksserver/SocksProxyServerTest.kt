package socksserver

import app.reporting.SwitchRunnable
import app.session.ProxyEventType
import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.ProxyCredentials
import com.sun.net.httpserver.HttpServer
import java.io.DataInputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import proxy.HostAddressResolver
import proxydata.ProxyStats
import sessions.SessionStore

class SocksProxyServerTest {
    private lateinit var web: HttpServer
    private val servers = ArrayList<SocksProxyServer>()
    private var proxyPort = 0

    @Before
    fun startWebServer() {
        web = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        web.createContext("/x") { ex ->
            val body = "hello through socks".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        web.start()
    }

    @After
    fun stopAll() {
        servers.forEach { it.stop {} }
        web.stop(0)
    }

    /** Starts the server as the service does: SwitchRunnable kind 6 on its own thread. */
    private fun start(credentials: ProxyCredentials?, bridge: Address? = null): SocksProxyServer {
        val s = SocksProxyServer(Address("127.0.0.1", 0), credentials, bridge, HostAddressResolver(if (bridge == null) 0 else 1))
        s.connectedKeys = ConcurrentHashMap.newKeySet()
        s.sessions = SessionStore()
        s.stats = ProxyStats()
        val started = CountDownLatch(1)
        val onStarted = { address: InetSocketAddress, _: Any? -> proxyPort = address.port; started.countDown() }
        val onFailure = { e: Throwable -> throw AssertionError(e) }
        Thread(SwitchRunnable(s, onStarted, onFailure, 6), "Socks-Proxy-Start-Thread").start()
        assertTrue(started.await(10, TimeUnit.SECONDS))
        servers.add(s)
        return s
    }

    private fun u16(port: Int) = byteArrayOf((port shr 8).toByte(), port.toByte())

    /** SOCKS5 handshake to 127.0.0.1:[target]; returns the socket and the reply code (-1: auth refused). */
    private fun socks5(target: Int, user: String? = null, pass: String? = null): Pair<Socket, Int> {
        val socket = Socket("127.0.0.1", proxyPort).apply { soTimeout = 10_000 }
        val out = socket.getOutputStream()
        val input = DataInputStream(socket.getInputStream())
        val method = if (user != null) 2 else 0
        out.write(byteArrayOf(5, 1, method.toByte()))
        if (input.readByte().toInt() != 5 || input.readByte().toInt() != method) return socket to -1
        if (user != null) {
            out.write(byteArrayOf(1, user.length.toByte()) + user.toByteArray() + byteArrayOf(pass!!.length.toByte()) + pass.toByteArray())
            input.readByte()
            if (input.readByte().toInt() != 0) return socket to -1
        }
        out.write(byteArrayOf(5, 1, 0, 1, 127, 0, 0, 1) + u16(target))
        val reply = ByteArray(10).also { input.readFully(it) }
        return socket to reply[1].toInt()
    }

    /** SOCKS4a handshake (host name sent as text) to 127.0.0.1:[target]; returns the socket and reply code. */
    private fun socks4a(target: Int, userId: String): Pair<Socket, Int> {
        val socket = Socket("127.0.0.1", proxyPort).apply { soTimeout = 10_000 }
        socket.getOutputStream().write(byteArrayOf(4, 1) + u16(target) + byteArrayOf(0, 0, 0, 1) +
            userId.toByteArray() + byteArrayOf(0) + "127.0.0.1".toByteArray() + byteArrayOf(0))
        val reply = ByteArray(8).also { DataInputStream(socket.getInputStream()).readFully(it) }
        return socket to (reply[1].toInt() and 0xff)
    }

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
        val s = start(null)
        val webPort = web.address.port
        val (c5, code5) = socks5(webPort)
        assertEquals(0, code5)
        assertTrue(get(c5).endsWith("hello through socks"))
        val (c4, code4) = socks4a(webPort, "")
        assertEquals(0x5a, code4)
        assertTrue(get(c4).endsWith("hello through socks"))

        val first = s.sessions!!.entries[0]
        waitFor { first.events.any { it.type == ProxyEventType.CLIENT_DISCONNECTED } }
        val types = first.events.map { it.type }.distinct()
        assertEquals(listOf(ProxyEventType.CLIENT_CONNECTED, ProxyEventType.SOCKS5_INITIAL_REQUEST,
            ProxyEventType.SOCKS5_INITIAL_RESPONSE, ProxyEventType.SOCKS5_COMMAND_REQUEST,
            ProxyEventType.SERVER_RESOLUTION_STARTED, ProxyEventType.SERVER_RESOLUTION_SUCCESS,
            ProxyEventType.CONNECTED, ProxyEventType.SOCKS5_COMMAND_RESPONSE, ProxyEventType.DATA_OUT,
            ProxyEventType.DATA_IN, ProxyEventType.CLIENT_DISCONNECTED), types)
        assertEquals(2, s.sessions!!.entries.size)
        waitFor { s.stats!!.receiveTotal > 0 }

        val stopped = CountDownLatch(1)
        s.stop { stopped.countDown() }
        assertTrue(stopped.await(10, TimeUnit.SECONDS))
        assertFalse(s.isRunning())
        ServerSocket(proxyPort, 50, java.net.InetAddress.getByName("127.0.0.1")).close()
    }

    @Test
    fun withCredentialsOnlyTheRightUserAndPasswordGetThrough() {
        start(ProxyCredentials("user", "pass"))
        val webPort = web.address.port
        assertEquals(-1, socks5(webPort).second)
        assertEquals(-1, socks5(webPort, "user", "wrong").second)
        val (ok, code) = socks5(webPort, "user", "pass")
        assertEquals(0, code)
        assertTrue(get(ok).endsWith("hello through socks"))
        assertEquals(0x5b, socks4a(webPort, "other").second)
        val (ok4, code4) = socks4a(webPort, "user")
        assertEquals(0x5a, code4)
        assertTrue(get(ok4).endsWith("hello through socks"))
    }

    @Test
    fun aConnectToAClosedPortGetsAFailureReplyDirectlyAndThroughAChainedProxy() {
        start(null)
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(1, socks5(closedPort).second)
        assertEquals(0x5b, socks4a(closedPort, "").second)
        start(null, Address("127.0.0.1", proxyPort))
        assertEquals(1, socks5(closedPort).second)
        assertEquals(0x5b, socks4a(closedPort, "").second)
    }
}
