// Stand-in: Crashlytics internals R8 merged into app.reporting names and called from
// app/webview/feature/TaggedDelegate.java, crashlytics/transport and app/reporting/MultiDispatch:
// the report request with its sender and completion, a JS reply peer factory. Only the members
// called, with no behaviour. Nothing on the app's paths reaches them.
package app.reporting

import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

class ActionRequest {
    lateinit var sender: Sender
    lateinit var context: Context
    lateinit var completion: Completion

    interface Sender {
        fun send(settings: Any?, pending: Any?)
    }

    class Context {
        @JvmField var pending: Any? = null
    }

    interface Completion {
        fun trySet(value: Any?): Boolean
    }

    companion object {
        @JvmStatic fun prepare(request: ActionRequest): Unit = TODO()
    }
}

class PeerFactory(val proxy: JsReplyProxyBoundaryInterface, val kind: Int) : Callable<Any?> {
    override fun call(): Any? = TODO()
}

/** A Crashlytics report bound for DataTransport: its session id and payload. */
class CrashReport {
    @JvmField var sessionId: String? = null
    @JvmField var payload: Any? = null
}

/** Crashlytics' merged runnables by kind (3 flushes the transport, then counts the latch down). */
class CachedValue(val kind: Int, val owner: Any?, val latch: java.util.concurrent.CountDownLatch) : Runnable {
    override fun run(): Unit = TODO()
}

object ReportingExecutors {
    @JvmField val executor: java.util.concurrent.ExecutorService? = null
}

/** A report sent through DataTransport: its id and local file. */
class CrashlyticsReportWithSessionId(val reportId: String, val file: java.io.File)
