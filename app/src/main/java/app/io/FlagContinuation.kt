/*
 * Holds the saved state of a suspended ServiceBindEffect.writeData call. On resumption it stores
 * the result, sets the sign bit of stateBits, and calls writeData again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class FlagContinuation(
    val owner: ServiceBindEffect,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var stateBits: Int = 0
    var resultRef: Ref.IntRef? = null

    // Marks the continuation as resumed before re-entering the write
    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        stateBits = stateBits or Int.MIN_VALUE
        return owner.writeData(null, false, this)
    }
}
