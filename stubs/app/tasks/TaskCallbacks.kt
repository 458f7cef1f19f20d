// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for GMS Tasks' listeners and continuation, and the task result they return.
package app.tasks

interface AppSetIdResult

interface SuccessCallback {
    fun onSuccess(result: Any?)
}

interface FailureCallback {
    fun onFailure(error: Exception)
}

interface CompletionCallback {
    fun onComplete()
}

interface ContinuationStep {
    fun sendCachedReports(result: Any?): AppSetIdResult
}
