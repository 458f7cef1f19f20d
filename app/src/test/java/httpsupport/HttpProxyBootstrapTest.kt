package httpsupport

import app.session.ProxyEventType
import com.daldalix.everyproxy.model.Address
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.littleshoot.proxy.HttpProxyServer
import org.littleshoot.proxy.impl.DefaultHttpProxyServer
import org.robolectric.RobolectricTestRunner
import pacsupport.PacFiltersSource
import proxy.HostAddressResolver
import proxydata.ProxyStats
import server.CredentialsAuthenticator
import sessions.SessionStore

/** Direct test of the HTTP and PAC classes, bootstrapped as EveryProxyService does. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class HttpProxyBootstrapTest {
    private lateinit var origin: HttpServer
    private var proxyServer: HttpProxyServer? = null
    private val stats = ProxyStats()
    private val keys: MutableSet<Address> = ConcurrentHashMap.newKeySet()
    private val sessions = SessionStore()

    @Before
    fun startOrigin() {
        origin = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        origin.createContext("/x") { exchange ->
            val body = "hello from origin".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        origin.start()
    }

    @After
    fun stopAll() {
        proxyServer?.stop()
        origin.stop(0)
    }

    private fun startHttp(port: Int, auth: CredentialsAuthenticator?): HttpProxyServer {
        val bootstrap = DefaultHttpProxyServer.bootstrap()
        bootstrap.withTransparent(true)
        bootstrap.withAllowLocalOnly(false)
        bootstrap.withAddress(Address("127.0.0.1", port).toInetSocketAddress())
        val tracker = ClientActivityTracker(stats, keys, sessions)
        bootstrap.plusActivityTracker(tracker)
        bootstrap.withServerResolver(HostAddressResolver(0))
        bootstrap.withFiltersSource(ProxyFiltersSource(tracker))
        if (auth != null) bootstrap.withProxyAuthenticator(auth)
        return bootstrap.start().also { proxyServer = it }
    }

    private fun request(port: Int, target: String, extraHeader: String = ""): String =
        Socket("127.0.0.1", port).use { socket ->
            socket.soTimeout = 10000
            socket.getOutputStream().write(
                "GET $target HTTP/1.1\r\nHost: 127.0.0.1\r\n${extraHeader}Connection: close\r\n\r\n".toByteArray()
            )
            // Reads the head, then as many body bytes as Content-Length says.
            val input = socket.getInputStream().buffered()
            val head = StringBuilder()
            while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: break)
            val length = Regex("(?i)content-length: *(\\d+)").find(head)?.groupValues?.get(1)?.toInt() ?: 0
            head.toString() + String(input.readNBytes(length), Charsets.UTF_8)
        }

    @Test
    fun proxiesARequestAndRecordsStatsAndSession() {
        val server = startHttp(0, null)
        val response = request(server.listenAddress.port, "http://127.0.0.1:${origin.address.port}/x")
        assertTrue(response, response.startsWith("HTTP/1.1 200"))
        assertTrue(response.endsWith("hello from origin"))
        Thread.sleep(300)
        assertTrue(stats.totalBytesIn > 0 && stats.totalBytesOut > 0)
        val session = synchronized(sessions) { sessions.entries.single() }
        listOf(ProxyEventType.CLIENT_CONNECTED, ProxyEventType.HTTP_REQUEST, ProxyEventType.SERVER_RESOLUTION_SUCCESS,
            ProxyEventType.CONNECTED, ProxyEventType.DATA_IN, ProxyEventType.HTTP_RESPONSE, ProxyEventType.CLIENT_DISCONNECTED)
            .forEach { assertTrue("$it in ${session.events.map { e -> e.type }}", session.hasEventType(it)) }
        assertTrue(keys.isEmpty())
    }

    @Test
    fun basicAuthAnswers407WithoutAndPassesWithCredentials() {
        val port = startHttp(0, CredentialsAuthenticator("user", "secret", 2)).listenAddress.port
        val target = "http://127.0.0.1:${origin.address.port}/x"
        assertTrue(request(port, target).startsWith("HTTP/1.1 407"))
        val wrong = Base64.getEncoder().encodeToString("user:nope".toByteArray())
        assertTrue(request(port, target, "Proxy-Authorization: Basic $wrong\r\n").startsWith("HTTP/1.1 407"))
        val right = Base64.getEncoder().encodeToString("user:secret".toByteArray())
        assertTrue(request(port, target, "Proxy-Authorization: Basic $right\r\n").startsWith("HTTP/1.1 200"))
    }

    @Test(expected = RuntimeException::class)
    fun aTakenPortFailsTheStart() {
        ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1")).use { startHttp(it.localPort, null) }
    }

    @Test
    fun pacServerServesAScriptNamingBothPorts() {
        val bootstrap = DefaultHttpProxyServer.bootstrap()
        bootstrap.withTransparent(true)
        bootstrap.withAllowLocalOnly(false)
        bootstrap.withAddress(InetSocketAddress("127.0.0.1", 0))
        bootstrap.withFiltersSource(PacFiltersSource(8118, 1088))
        val port = bootstrap.start().also { proxyServer = it }.listenAddress.port
        val response = request(port, "/proxy.pac")
        assertTrue(response, response.startsWith("HTTP/1.1 200"))
        assertTrue(response.contains("application/x-ns-proxy-autoconfig"))
        assertTrue(response.contains("PROXY 127.0.0.1:8118; SOCKS 127.0.0.1:1088"))
        assertEquals(true, request(port, "/other").startsWith("HTTP/1.1 404"))
    }
}
