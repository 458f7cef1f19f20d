// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for GMS Tasks: TaskCompletionSource, SuccessContinuation, OnSuccessListener, Task.
package tasks

interface TaskHandle {
    fun complete()
}

interface TaskResult

interface CompletionSource {
    val task: TaskHandle
    fun setResult(result: Any?)
}

interface ResultContinuation {
    fun proceed(result: Any?): TaskResult
}

interface SuccessCallback {
    fun onSuccess(p0: Any?)
}

/** The AppSet client's task result. */
interface AppSetIdResult

/** A finished Task as a continuation reads it, and the continuation. */
interface PendingTask {
    fun isSuccessful(): Boolean
    fun getResult(): Any?
    fun getException(): Exception?
}

interface TaskResultHandler {
    fun onReportEnqueued(task: PendingTask): Boolean
}
