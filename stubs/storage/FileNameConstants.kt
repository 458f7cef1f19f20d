// Stands for: Crashlytics' session-file name prefix length, as a merged comparator uses it.
// Nothing on the app's paths reaches it.
package storage

object FileNameConstants {
    val PREFIX_LENGTH: Int get() = TODO()
}
