package serverevents

import holders.MetricsHolder
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicLong
import proxydata.ProxyStats

/**
 * Run once a second while a proxy runs: turns its byte counters into its [stats], the counts as
 * totals, the bytes of the last second as rates, and the highest rates as peaks.
 */
class MetricsTimerTask(
    private val stats: ProxyStats,
    private val sentCounter: AtomicLong,
    private val receivedCounter: AtomicLong,
) : TimerTask() {
    private var lastSent = 0L
    private var lastReceived = 0L

    /**
     * The SOCKS server's form: the counters of the holder's MetricActivityHandler.
     */
    constructor(holder: MetricsHolder) :
        this(holder.stats!!, holder.counters!!.bytesSentCounter, holder.counters!!.bytesReceivedCounter)

    override fun run() {
        val sent = sentCounter.get()
        val received = receivedCounter.get()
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
