// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Crashlytics internals: the controller, its report collector, the report manager and
// the installation id source.
package crash

import tasks.TaskHandle

abstract class CrashController {
    abstract val reporter: CrashReporter
}

abstract class CrashReporter {
    abstract val reportManager: ReportManager
    abstract val idSource: IdSource

    companion object {
        fun collectPending(reporter: CrashReporter): TaskHandle = TODO()
    }
}

interface ReportManager {
    fun sendReports(settings: Any?, installationId: String?): TaskHandle
}

interface IdSource {
    val installationId: String?
}
