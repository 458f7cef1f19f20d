// Stand-in: more Firebase Analytics (measurement) internals R8 merged into app.flags and into
// app/webview/feature/TaggedDelegate.java: the logger's channels, the worker, the screen prefs,
// consent state codes, the upload service and its batches, flag sources. Only the members those
// files call, with no behaviour. Nothing on the app's paths reaches them.
package app.flags

import android.os.Bundle
import java.net.URL
import java.util.concurrent.Executor

class Logger2 {
    lateinit var verbose: LogChannel
    lateinit var debug: LogChannel
    lateinit var info: LogChannel
    lateinit var warning: LogChannel
    lateinit var warn: LogChannel
    lateinit var error: LogChannel
    lateinit var serviceError: LogChannel
    lateinit var internalError: LogChannel
    lateinit var serviceWarning: LogChannel
    lateinit var internalWarning: LogChannel

    companion object {
        @JvmStatic fun formatId(id: String?): Any? = TODO()
    }
}

interface Worker {
    fun checkOnWorker()
}

interface Scheduler {
    fun enqueue(task: Runnable)
}

interface ProxyToggleState {
    fun get(): Long
    fun set(value: Long)
}

class LoginFormState {
    lateinit var screenPath: SessionPref<String?>
    lateinit var screenTime: ProxyToggleState
}

enum class ConsentState { UNINITIALIZED }

object DropdownBox {
    @JvmStatic fun fromCode(code: Char): ConsentState = TODO()
}

class GestureConfig {
    fun record(origin: String, params: Bundle, name: String): Unit = TODO()
}

abstract class ContextComponent {
    @JvmField var app: Any? = null
}

abstract class PasswordFieldLambda : ContextComponent()

class BoundedBuffer

class ProfileFormState : Runnable {
    constructor(owner: Any?, next: Any?, item: Any?, menu: Any?, kind: Int, flag: Boolean)
    constructor(owner: Any?, appId: String, name: String, params: Bundle)

    override fun run(): Unit = TODO()
}

abstract class ServiceHost {
    @JvmField var context: AppContext? = null
    abstract fun executor(): Executor
    open fun verifyState(): Unit = TODO()
}

/** The upload service's base: its host, app context and thread checks. */
abstract class UploadBase(@JvmField val host: ServiceHost) {
    @JvmField var appContext: Any? = null

    fun checkThread(): Unit = TODO()
    fun checkInitialized(): Unit = TODO()
    abstract fun onFinish()
}

class UploadRequest(@JvmField val url: String, @JvmField val headers: Map<String, String>?)

class UploadRunnable(
    val owner: Any?, val appId: String, val url: URL, val data: Any?, val headers: Map<*, *>, val callback: EventCallback,
) : Runnable {
    override fun run(): Unit = TODO()
}

class EventBatch

class ServiceTask {
    lateinit var context: ServiceContext

    interface ServiceContext {
        fun ensureRunning()
        fun processBundle(batch: EventBatch, params: Bundle): Any?
    }
}

class FlagSet {
    @JvmField var value: Any? = null
}

object Flags {
    lateinit var all: List<Any?>
}

/** A flag read by index: ConfigFlag implements get(), ConfigFlag2 getValue(). */
interface FlagSource {
    fun get(): Any? = TODO()
    fun getValue(): Any? = TODO()
}
