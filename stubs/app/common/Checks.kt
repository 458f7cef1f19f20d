// Stands for: foundation's internal check helper as R8 renamed it. Nothing on the app's paths
// reaches its caller.
package app.common

object Checks {
    fun verify(value: Any?): Unit = TODO()
}
