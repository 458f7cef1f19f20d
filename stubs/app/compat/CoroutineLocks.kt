// Stands for: private cancellation lambdas of kotlinx.coroutines (CancellableContinuationImpl's
// onCancellation adapter, MutexImpl's select unlock, SemaphoreAndMutexImpl's release) that R8
// merged into an app lambda class. Nothing on the app's paths reaches them.
package app.compat

import kotlin.coroutines.CoroutineContext

object CancellableContinuationImpl {
    @JvmStatic fun a(handler: Function1<Throwable, Unit>, cause: Throwable, value: Any?, context: CoroutineContext): Any? = handler(cause)
}

/** kotlinx.coroutines' Mutex as the unlock lambda sees it. */
class MutexImpl(val mutex: kotlinx.coroutines.sync.Mutex) {
    companion object {
        @JvmStatic fun c(mutex: MutexImpl, select: Any?, owner: Any?, value: Any?): Any? = null
    }
}

/** kotlinx.coroutines' Semaphore as the release lambda sees it. */
class SemaphoreAndMutexImpl(val semaphore: kotlinx.coroutines.sync.Semaphore) {
    companion object {
        @JvmStatic fun a(semaphore: SemaphoreAndMutexImpl, cause: Throwable, value: Unit, context: CoroutineContext): Any? {
            semaphore.semaphore.release()
            return Unit
        }
    }
}

/** kotlinx.coroutines' SelectInstance as the unlock lambda sees it. */
interface SelectInstance<T>
