package holders

import com.daldalix.everyproxy.proxy.socks.MetricActivityHandler
import java.util.Timer
import proxydata.ProxyStats

/**
 * What the metrics task of a running SOCKS server works with: the byte counters, the stats they
 * are turned into, and the timer that runs the task.
 */
class MetricsHolder {
    var counters: MetricActivityHandler? = null
    var stats: ProxyStats? = null
    var timer: Timer? = null
}
