package defaults

/**
 * Default value factory of the app's composition locals: a flag that is off until provided.
 */
class DefaultValueLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = false
}
