// Stands for: the Compose libraries' outlined precondition throwers (throwIllegalArgumentException).
package util

object Preconditions {
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
