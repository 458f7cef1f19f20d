package proxydata

/**
 * Traffic figures of one running proxy, in bytes and bytes per second: the totals counted as data
 * passes, the rates and peaks refreshed each second.
 */
class ProxyStats {
    @Volatile var totalBytesIn: Long = 0
    @Volatile var totalBytesOut: Long = 0
    @Volatile var sendRate: Long = 0
    @Volatile var sendPeak: Long = 0
    @Volatile var sendTotal: Long = 0
    @Volatile var receiveRate: Long = 0
    @Volatile var receivePeak: Long = 0
    @Volatile var receiveTotal: Long = 0
}
