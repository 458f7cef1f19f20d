// Stands for: GMA's service registry and its exception reporter. Nothing on the app's paths reaches them.
package ads.services

class AdsServices {
    lateinit var exceptionReporter: ExceptionReporter

    interface ExceptionReporter {
        fun report(tag: String, error: Throwable)
    }

    companion object {
        lateinit var instance: AdsServices
    }
}
