/*
 * Joins strings by concatenation, and a null value becomes the text "null".
 */
package app.state

/**
 * String joins shared by several callers.
 */
object UrlFormatter {
    @JvmStatic
    fun format(prefix: String, value: String): String = prefix + value

    @JvmStatic
    fun surround(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    /**
     * This appends to the caller's builder, so the builder keeps the added text, and the result
     * includes anything it already held.
     */
    @JvmStatic
    fun withSuffix(value: Any?, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
