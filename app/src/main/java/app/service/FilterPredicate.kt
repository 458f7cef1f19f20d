package app.service

import java.util.function.Predicate

/**
 * A stream filter running an app lambda that answers true or false.
 */
class FilterPredicate(private val test: (Any?) -> Any?) : Predicate<Any?> {
    override fun test(value: Any?): Boolean = test.invoke(value) as Boolean
}
