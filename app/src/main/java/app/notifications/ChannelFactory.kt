package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The notification channel of the proxy service's foreground notification (API 26 and up).
 */
object ChannelFactory {
    // The id the service posts its notification under (EveryProxyService.CHANNEL_ID).
    const val CHANNEL_ID = "610f7bfe-e5c9-4db0-9756-bf8881d6e0e4"

    @JvmStatic
    fun createChannel(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Running proxies", NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun configureChannel(channel: NotificationChannel) {
        channel.description = "Shows which proxies are running"
        channel.setShowBadge(false)
    }
}
