// Stands for: foundation's precondition helper (requirePrecondition's failure) as R8 renamed it.
// Nothing on the app's paths reaches its caller.
package app.util

object Preconditions {
    fun illegalArgument(message: String): Unit = TODO()
}
