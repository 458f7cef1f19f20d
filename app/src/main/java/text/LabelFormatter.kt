package text

/**
 * Turns the text of a Netty SOCKS constant, such as "CONNECT(1)", into its label for the session
 * log ("CONNECT").
 */
object LabelFormatter {
    @JvmStatic
    fun format(value: String): String = value.substringBefore('(')
}
