/*
 * Writes key to a WriteTarget under a new version number. It increments the owner's counter,
 * stores the value in attemptRef, and writes key. When notify is set, it also puts key, its hash
 * and that version into the owner's cache.
 */
package app.io

import kotlin.jvm.internal.Ref

internal class ReportEventLambda(
    val attemptRef: Ref.IntRef,
    val owner: ServiceBindEffect,
    val key: Any?,
    val notify: Boolean,
) : suspend (WriteTarget) -> Unit {
    var countRef: Ref.IntRef? = null

    override suspend fun invoke(receiver: WriteTarget) {
        val counter = owner.versionCounter()

        val result = counter.incrementAndGet() as Int
        countRef = attemptRef
        attemptRef.element = result

        val currentKey = key
        receiver.write(currentKey)

        if (notify) {
            val cache = owner.cache
            // Any?.hashCode() gives 0 when key is null.
            val hash = currentKey.hashCode()
            val version = attemptRef.element
            cache.update(CachedValue(currentKey, hash, version))
        }
    }
}
