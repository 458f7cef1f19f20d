// Stands for: Crashlytics' report JSON transform (its default instance). Nothing on the app's paths reaches them.
package serialization

import reports.CrashReport

interface ReportSerializer {
    fun serialize(report: CrashReport): String

    companion object {
        lateinit var DEFAULT: ReportSerializer
    }
}
