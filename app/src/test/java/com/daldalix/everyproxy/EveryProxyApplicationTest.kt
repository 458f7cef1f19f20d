/*
 * Robolectric checks on what the real Application builds at start and on how the proxy settings
 * repository round-trips a saved proxy. The first test reads the notification channel, the
 * purchase and subscription flags, and the HTTP port. The second saves a SOCKS proxy with
 * credentials and routing rules, reads it back, clears the credentials, then writes a non-numeric
 * port straight into the preferences.
 */
package com.daldalix.everyproxy

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.notifications.ChannelFactory
import com.daldalix.everyproxy.model.Address
import com.daldalix.everyproxy.model.ProxyCredentials
import com.daldalix.everyproxy.model.ProxyType
import com.daldalix.everyproxy.model.RoutingRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EveryProxyApplicationTest {
    /**
     * Each test gets the Application Robolectric creates for it, already started.
     */
    private val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()

    @Test
    fun startBuildsTheSingletonsAndTheServiceChannel() {
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notifications.getNotificationChannel(ChannelFactory.CHANNEL_ID))
        assertFalse(app.inAppPurchaseRepository.pending.value)
        assertFalse(app.subscriptionRepository.enabled.value)
        // With nothing saved, the HTTP proxy reads back port 8080.
        assertEquals(8080, app.proxySharedPreferencesRepository.readProxy(ProxyType.HTTP).port)
    }

    @Test
    fun savedProxyReadsBackEqualAndANonNumericPortFallsBack() {
        val settings = app.proxySharedPreferencesRepository
        val rules = listOf(RoutingRule(Address("a.test", 80), Address("127.0.0.1", 8000)),
            RoutingRule(Address("b.test", 443), Address("127.0.0.1", 8443)))
        val saved = settings.getDefaultProxy(ProxyType.SOCKS).copy(host = "127.0.0.1", port = 1999,
            basicAuthEnabled = true, credentials = ProxyCredentials("user", "secret"), routingRules = rules)
        settings.saveProxy(saved)
        // The whole saved value, credentials and both rules included, must read back equal.
        assertEquals(saved, settings.getDefaultProxy(ProxyType.SOCKS))
        settings.saveProxy(saved.copy(basicAuthEnabled = false, credentials = null))
        // Disabling auth with null credentials must read back null, not the earlier pair.
        assertNull(settings.getDefaultProxy(ProxyType.SOCKS).credentials)

        // commit writes synchronously, so the next read sees the bad value.
        app.preferences.edit().putString("socks_proxy_port", "abc").commit()
        // A non-numeric port reads back as 1080 instead of throwing.
        assertEquals(1080, settings.getDefaultProxy(ProxyType.SOCKS).port)
    }
}
