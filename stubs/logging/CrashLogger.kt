// Stands for: Crashlytics' Logger (its default instance). Nothing on the app's paths reaches them.
package logging

interface CrashLogger {
    fun debug(message: String)
    fun warn(message: String, error: Throwable?)

    companion object {
        lateinit var DEFAULT: CrashLogger
    }
}
