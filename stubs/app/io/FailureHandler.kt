// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for androidx.datastore's corruption handler.
package app.io

interface FailureHandler {
    fun handle(throwable: IoFailureException): Any?
}
