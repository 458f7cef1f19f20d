// Stands for the Crashlytics core and its controller, inlined into SwitchRunnable kinds 0 and 1;
// only the members called there, no behaviour.
package app.reporting

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import records.SessionEventRecord

class SourceHolder(val controller: Controller) {
    class Controller(
        val metadata: Metadata,
        val context: Context?,
        val exceptionHandler: ExceptionHandler?,
        val eventRecorder: EventRecorder
    ) {
        fun currentSessionId(): String? = null
    }

    class Metadata(val customKeys: Any?)

    class ExceptionHandler(val busy: AtomicBoolean)

    interface EventRecorder {
        fun persistEvent(error: Throwable?, thread: Thread, type: String, record: SessionEventRecord, fatal: Boolean)
    }
}
