// Stands for: a kotlinx.coroutines Mutex.withLock caller whose continuation R8 named
// app.io.MutexContinuation. Nothing on the app's paths reaches it.
package app.sync

import kotlin.coroutines.Continuation

interface LockedRunner {
    fun execute(continuation: Continuation<Any?>): Any?
}
