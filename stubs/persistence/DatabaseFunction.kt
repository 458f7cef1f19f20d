// Stands for: DataTransport's SQLiteEventStore.Function (apply to a database). Nothing on the app's paths reaches them.
package persistence

interface DatabaseFunction {
    fun apply(report: Any?): Any?
}
