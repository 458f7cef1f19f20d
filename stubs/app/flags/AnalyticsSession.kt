// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Firebase Analytics internals: the app context with its session state, log, event
// emitter, data and config; consent kinds and sources; the session component and an ads load task.
package app.flags

import adcallback.LoadCallback
import adrequest.RequestParams
import android.content.Context
import android.os.Bundle

class AnalyticsService

interface SessionPref<T> {
    fun get(): T
    fun set(value: T)
}

interface SessionState {
    val lastActivityTime: SessionPref<Long>
    val sessionId: SessionPref<Long>
    val newSessionPending: SessionPref<Boolean>
    val referrer: SessionPref<String?>
    fun isSessionExpired(now: Long): Boolean
}

interface LogChannel {
    fun logValue(value: Any?, message: String)
    fun logMessage(message: String)
    fun log(format: String, vararg args: Any?)
    fun logPair(format: String, first: Any?, second: Any?)
    fun logTriple(format: String, first: Any?, second: Any?, third: Any?)
}

interface AppLog {
    val debug: LogChannel
    fun tag(): String
}

interface EventEmitter {
    fun setProperty(timestamp: Long, value: Any?, origin: String, name: String)
    fun logEvent(timestamp: Long, elapsed: Long, params: Bundle, origin: String, name: String)
}

interface AppData {
    fun reset()
}

interface AppConfig {
    fun isFlagOn(scope: String?, flag: Any): Boolean
    fun getLong(scope: String?, flag: Any?): Long
}

abstract class AppContext {
    abstract val state: SessionState
    abstract val log: AppLog
    abstract val emitter: EventEmitter
    lateinit var config: AppConfig
    lateinit var logger: Logger2
    lateinit var worker: Worker
    lateinit var prefs: LoginFormState
    lateinit var clock: Any
    lateinit var scheduler: Scheduler
    lateinit var context: Context
    abstract fun isEnabled(): Boolean
    abstract fun appData(): AppData
    open fun isRestricted(): Boolean = TODO()

    companion object {
        fun checkState(state: SessionState?): Unit = TODO()
        fun checkLog(log: AppLog?): Unit = TODO()
        fun checkEmitter(emitter: EventEmitter?): Unit = TODO()
        @JvmStatic fun checkActive(component: Any?): Unit = TODO()
        @JvmStatic fun checkInitialized(component: Any?): Unit = TODO()
        @JvmStatic fun checkComponent(component: Any?): Unit = TODO()
    }
}

object FlagRegistry {
    lateinit var foregroundElapsedTime: Any
    lateinit var screenViewTimeout: Any
    lateinit var flags: List<Any?>
}

enum class ConsentKind

enum class ConsentSource {
    API, MANIFEST, TCF, INITIALIZATION, UNSET;

    val code: Char get() = TODO()
}

abstract class SessionComponent {
    abstract val host: Any?
    abstract fun assertOnWorker()
    abstract fun assertInitialized()
}

class TaggedRunnable(
    val context: Context,
    val params: RequestParams,
    val listener: LoadCallback,
    val kind: Int,
    val flag: Boolean,
) : Runnable {
    override fun run(): Unit = TODO()
}

/** A SafeParcelable CREATOR picked by kind. */
class CreatorFactory<T>(val kind: Int) : android.os.Parcelable.Creator<T> {
    /**
     * In this stub this throws NotImplementedError. A Parcelable.Creator is expected to build an
     * instance from the parcel's data.
     */
    override fun createFromParcel(source: android.os.Parcel?): T = TODO()
    /**
     * This throws here too, while the Parcelable.Creator contract returns a new array of the given
     * size.
     */
    override fun newArray(size: Int): Array<T> = TODO()
}
