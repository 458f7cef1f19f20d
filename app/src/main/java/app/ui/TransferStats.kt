/*
 * Holds live transfer figures as Compose state: formatted rates, peaks and totals for each
 * direction, 60-slot histories that start at zero, and four counters. The companion formatters
 * turn raw byte counts into those display strings.
 */
package app.ui

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

class TransferStats {

    val sentRate = mutableStateOf(
        formatBitrate(0)
    )
    val sentPeakRate = mutableStateOf(
        formatBitrate(0)
    )
    val sentTotal = mutableStateOf(
        formatByteCount(0)
    )

    /**
     * Each history is filled with 60 zeros up front, so the list has its full length before any
     * sample arrives.
     */
    val downloadHistory = mutableStateOf(
        ArrayList<Float>(60).apply {
            repeat(60) { add(0f) }
        }
    )
    val receivedRate = mutableStateOf(
        formatBitrate(0)
    )
    val receivedPeakRate = mutableStateOf(
        formatBitrate(0)
    )
    val receivedTotal = mutableStateOf(
        formatByteCount(0)
    )

    val uploadHistory = mutableStateOf(
        ArrayList<Float>(60).apply {
            repeat(60) { add(0f) }
        }
    )
    val connectionCount = mutableLongStateOf(0)
    val deviceCount = mutableLongStateOf(0)
    val sessionCount = mutableLongStateOf(0)
    val serverCount = mutableLongStateOf(0)

    companion object {
        fun formatBitrate(bytesPerSecond: Long): String {
            // Uses decimal units and truncates. For example, 200 B/s becomes 1600 bps, which is
            // shown as "1 kbps".
            val bps = bytesPerSecond * 8
            return when {
                bps < 1000 -> "$bps bps"
                bps < 1_000_000 -> "${bps / 1000} kbps"
                else -> "${bps / 1_000_000} Mbps"
            }
        }

        // Uses binary units and truncates. For example, 1536 bytes is shown as "1 kB", and 3 MiB
        // plus one byte as "3 MB".
        fun formatByteCount(bytes: Long): String {
            return when {
                bytes < 1024 -> "$bytes B"
                bytes < 1024 * 1024 -> "${bytes / 1024} kB"
                else -> "${bytes / (1024 * 1024)} MB"
            }
        }
    }
}
