// Stand-in: WorkManager internals (androidx.work, R8-renamed) inlined in work/constraints. Only the
// members those controllers call, with no behaviour. Nothing on the app's paths reaches them.
// Stands for WorkManager's Logger.
package logging

abstract class Logger {
    abstract fun debug(tag: String, message: String)
    abstract fun debugWithErrors(tag: String, message: String, errors: Array<Throwable>)

    companion object {
        @JvmStatic fun get(): Logger = TODO()
        @JvmStatic fun createTag(name: String): String = TODO()
    }
}
