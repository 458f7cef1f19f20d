// Stands for: foundation-layout's outlined precondition thrower (throwIllegalArgumentException), R8-named f0.a_2.
package f0

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
