// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for an R8-merged logging adapter (LevelLogger = the log-at-level interface,
// Slf4jLoggerWrapper = its SLF4J wrapper, with the logger and the message formatter). Not part of
// the real LittleProxy.
package org.littleshoot.proxy.impl

import org.slf4j.Logger

interface LevelLogger {
    fun log(logLevel: Int, message: String, arguments: Array<Any?>?, caughtException: Throwable?)
}

abstract class Slf4jLoggerWrapper {
    abstract val logger: Logger

    companion object {
        fun format(wrapper: Slf4jLoggerWrapper, message: String): String = TODO()
    }
}
