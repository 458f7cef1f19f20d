package com.daldalix.everyproxy.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * After boot, starts the proxy service with AUTO_START, which starts the proxies saved as auto
 * start.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            ContextCompat.startForegroundService(
                context,
                Intent(context, EveryProxyService::class.java).putExtra("AUTO_START", true)
            )
        }
    }
}
