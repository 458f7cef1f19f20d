// Stands for: Crashlytics' report model (the report, its file entries with names). Nothing on the app's paths reaches them.
package reports

class CrashReport

interface ReportEntry

interface NamedReportEntry : ReportEntry {
    val name: String
}
