// Stands for: Crashlytics' report-queue settings (rate limit, refill rate, interval), as its
// inlined ReportQueue (crashlytics/transport) reads them. Nothing on the app's paths reaches it.
package settings

class ReportConfig(@JvmField val rateLimit: Double, @JvmField val refillRate: Double, @JvmField val intervalSeconds: Long)
