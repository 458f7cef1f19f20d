// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (map
// kind C; no job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for an R8-merged logging adapter (u_2 = the log-at-level interface, v_2 = its SLF4J
// wrapper: c = the SLF4J logger, a = the message formatter). Not part of the real LittleProxy.
package org.littleshoot.proxy.impl

import org.slf4j.Logger

interface u_2 {
    fun k(logLevel: Int, message: String, arguments: Array<Any?>?, caughtException: Throwable?)
}

abstract class v_2 {
    abstract val c: Logger

    companion object {
        fun a(wrapper: v_2, message: String): String = TODO()
    }
}
