package serverevents

import holders.MetricsHolder
import java.util.TimerTask

/**
 * Run once a second: turns the counters of the holder's MetricActivityHandler into its stats, the
 * counts as totals, the bytes of the last second as rates, and the highest rates as peaks.
 * The caller passes [kind] 2; there is no other variant.
 */
class MetricsTimerTask(private val holder: MetricsHolder, kind: Int) : TimerTask() {
    private var lastSent = 0L
    private var lastReceived = 0L

    override fun run() {
        val counters = holder.first ?: return
        val stats = holder.second ?: return
        val sent = counters.bytesSentCounter.get()
        val received = counters.bytesReceivedCounter.get()
        stats.sendRate = sent - lastSent
        stats.receiveRate = received - lastReceived
        stats.sendPeak = maxOf(stats.sendPeak, stats.sendRate)
        stats.receivePeak = maxOf(stats.receivePeak, stats.receiveRate)
        stats.sendTotal = sent
        stats.receiveTotal = received
        lastSent = sent
        lastReceived = received
    }
}
