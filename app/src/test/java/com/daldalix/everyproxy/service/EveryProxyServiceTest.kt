/*
 * Tests EveryProxyService under Robolectric: its notification of running proxies, the start of
 * auto-start proxies from the boot broadcast or an AUTO_START intent, and an HTTP proxy that goes
 * through the bridge app. Each test saves configs on a free loopback port and then gets a service
 * instance, either by binding, by building it from the started-service intent or by building it
 * directly. It keeps that instance in service so stopAll can stop every proxy type afterwards.
 * start() blocks until the start callback fires, so the assertions after it see a listening proxy.
 */
package com.daldalix.everyproxy.service

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.ui.ProxyServiceBinder
import com.daldalix.everyproxy.BridgeStandIn
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.bridge.http.HttpProxyBridgeService
import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyType
import com.daldalix.everyproxy.model.RoutingRule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BridgeStandIn.ShadowBridgeContext::class])
class EveryProxyServiceTest {
    private val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
    private val settings = app.proxySharedPreferencesRepository
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Set by each test; stopAll does nothing while it is still null.
     */
    private var service: EveryProxyService? = null

    @After
    fun stopAll() {
        // Stops each ProxyType with the config the service reads back and ignores the completion
        // callback, so no listener from one test stays bound into the next.
        service?.let { s -> ProxyType.entries.forEach { s.stopProxy(s.readProxy(it)) {} } }
    }

    private fun EveryProxyService.readProxy(type: ProxyType) = getProxySharedPreferencesRepository().readProxy(type)

    /**
     * Binding port 0 and closing the socket yields a port that was free a moment ago; the saved
     * copy is returned so it can be passed to start and stop.
     */
    private fun save(type: ProxyType, autoStart: Boolean = false, bridge: Boolean = false): ProxyConfig {
        val port = ServerSocket(0).use { it.localPort }
        return settings.getDefaultProxy(type).copy(host = "127.0.0.1", port = port, autoStart = autoStart, networkBridge = bridge)
            .also { settings.saveProxy(it) }
    }

    private fun start(proxy: ProxyConfig, developerMode: Boolean = false, onBridgeFailure: (Exception) -> Unit = {}) {
        val started = CountDownLatch(1)
        // Only the fourth argument, the started callback, counts the latch down; developerMode and
        // onBridgeFailure are passed through, and the other callbacks are ignored.
        service!!.startProxy(proxy, developerMode, {}, { started.countDown() }, {}, onBridgeFailure)
        assertTrue(started.await(10, TimeUnit.SECONDS))
    }

    /**
     * Null when no notification with id 100 is shown, or when more than one is.
     */
    private fun notificationText() =
        notifications.activeNotifications.singleOrNull { it.id == 100 }?.notification?.extras?.getString("android.text")

    @Test
    fun notificationNamesTheRunningProxiesUntilTheLastStops() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Makes bindService connect to the real service, so the instance comes through
        // ProxyServiceBinder.
        System.setProperty("robolectric.bindRealServices", "true")
        val bound = mutableStateOf<EveryProxyService?>(null)
        app.bindService(Intent(app, EveryProxyService::class.java), ProxyServiceBinder(bound), Context.BIND_AUTO_CREATE)
        // Running the main looper delivers the connection before bound.value is read.
        shadowOf(Looper.getMainLooper()).idle()
        service = bound.value!!
        val http = save(ProxyType.HTTP)
        val socks = save(ProxyType.SOCKS)

        start(http)
        start(socks)
        // One line per running proxy, HTTP before SOCKS, joined by a newline; stopping one removes
        // only its line, and stopping the last removes the notification and stops the service.
        assertEquals("HTTP Proxy running on 127.0.0.1:${http.port}\nSOCKS Proxy running on 127.0.0.1:${socks.port}", notificationText())

        service!!.stopProxy(http) {}
        assertEquals("SOCKS Proxy running on 127.0.0.1:${socks.port}", notificationText())
        service!!.stopProxy(socks) {}
        assertNull(notificationText())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun bootBroadcastStartsExactlyTheAutoStartProxies() {
        save(ProxyType.HTTP, autoStart = true)
        save(ProxyType.SOCKS)
        save(ProxyType.PAC, autoStart = true)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // The intent the boot receiver started; startCommand(0, 1) delivers it to a freshly built
        // service.
        val intent = shadowOf(app).nextStartedService
        service = Robolectric.buildService(EveryProxyService::class.java, intent).create().startCommand(0, 1).get()

        val s = service!!
        // Read in ProxyType.entries order, HTTP, SOCKS, PAC: only the two saved with autoStart
        // run.
        assertEquals(listOf(true, false, true), ProxyType.entries.map { s.isProxyRunning(s.readProxy(it)) })
    }

    @Test
    fun autoStartGoesOnAfterAProxyFailsOnATakenPort() {
        val http = save(ProxyType.HTTP, autoStart = true)
        save(ProxyType.PAC, autoStart = true)
        // Holding the HTTP port while startCommand runs makes that start fail; PAC must still
        // start, and the service must not stop itself.
        ServerSocket(http.port, 1, java.net.InetAddress.getByName("127.0.0.1")).use {
            service = Robolectric.buildService(EveryProxyService::class.java, Intent().putExtra("AUTO_START", true))
                .create().startCommand(0, 1).get()
        }
        val s = service!!
        assertEquals(listOf(false, false, true), ProxyType.entries.map { s.isProxyRunning(s.readProxy(it)) })
        assertFalse(shadowOf(s).isStoppedBySelf)
    }

    @Test
    fun bridgedHttpProxyGoesThroughTheBridgeAppWithItsRoutingRulesAndFailsWithoutIt() {
        service = Robolectric.buildService(EveryProxyService::class.java).create().get()
        val http = save(ProxyType.HTTP, bridge = true)
        var failure: Exception? = null
        // Without the bridge app installed, the error comes through the last callback and nothing
        // is left running.
        service!!.startProxy(http, false, {}, {}, {}, { failure = it })
        assertNotNull(failure)
        assertFalse(service!!.isProxyRunning(http))

        BridgeStandIn.install(app)
        val web = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        web.createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { body -> body.write("ok".toByteArray()) } }
        web.start()
        try {
            // The rule sends rules.test:80 to the local web server; developerMode is on for this
            // start.
            start(http.copy(routingRules = listOf(RoutingRule(Address("rules.test", 80), Address("127.0.0.1", web.address.port)))), true)
            // The counter is shared across tests, so only its increase is checked: exactly 2 means
            // both the direct address and the rule-mapped name went through the bridge.
            val before = HttpProxyBridgeService.requests.get()
            for (url in listOf("http://127.0.0.1:${web.address.port}/", "http://rules.test/")) {
                val connection = URL(url).openConnection(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", http.port)))
                assertEquals("ok", connection.getInputStream().use { it.readBytes().decodeToString() })
            }
            assertEquals(before + 2, HttpProxyBridgeService.requests.get())
        } finally {
            web.stop(0)
        }
    }
}
