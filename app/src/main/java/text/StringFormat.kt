package text

/**
 * R8's outline of a string concatenation: the prefix, then the value.
 */
object StringFormat {
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value
}
