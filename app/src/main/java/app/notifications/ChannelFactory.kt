package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import com.daldalix.everyproxy.service.EveryProxyService

/**
 * The notification channel of the proxy service's foreground notification (API 26 and up).
 */
object ChannelFactory {
    // The id the service posts its notification under.
    const val CHANNEL_ID = EveryProxyService.CHANNEL_ID

    @JvmStatic
    fun createChannel(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Running proxies", NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun configureChannel(channel: NotificationChannel) {
        channel.description = "Shows which proxies are running"
        channel.setShowBadge(false)
    }
}
