// Stands for: GMA's log helper. Nothing on the app's paths reaches them.
package ads.util

object AdsLog {
    fun error(message: String, error: Throwable?): Unit = TODO()
    fun warn(message: String?): Unit = TODO()
}
