// Stands for: androidx.datastore's DataStoreImpl as its R8-merged write steps (app/io) call it:
// the write entry point, the version counter and the in-memory cache of the last state.
// Nothing on the app's paths reaches them.
package app.io

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

/** The store's Data state: value, its hash and version. */
typealias CachedValue = ReadSuccess

interface ServiceBindEffect {
    val cache: Cache

    fun versionCounter(): AtomicInteger
    fun writeData(key: Any?, notify: Boolean, continuation: Continuation<Any?>): Any?

    interface Cache {
        fun update(state: LoginFormState)
    }
}

/** The storage connection a write goes to. */
interface WriteTarget {
    fun write(value: Any?)
}
