/*
 * Holds the saved state of a suspended LockedRunner.execute call, including the Mutex and its lock
 * owner. On resumption it stores the result, sets the sign bit of state, and runs execute again
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import app.sync.LockedRunner
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MutexContinuation(
    val owner: LockedRunner,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var state: Int = 0
    var mutex: Mutex? = null
    var lockOwner: LockedRunner? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        state = state or Int.MIN_VALUE
        return owner.execute(this)
    }
}
