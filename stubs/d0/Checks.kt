// Stands for: foundation's internal precondition helper (throwIllegalStateException) as R8
// renamed it. Nothing on the app's paths reaches its caller.
package d0

object Checks {
    fun reportIllegalState(message: String): Unit = TODO()
}
