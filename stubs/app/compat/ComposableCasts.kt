// Stands for: the compiled form of passing a composable lambda instance where a library takes a
// composable function type, which lowered code does without a cast.
package app.compat

/**
 * [lambda] as the composable function type expected: an unchecked cast. A Kotlin `as` to a
 * function type checks the arity, which a ComposableLambda (every arity at once, counted as two)
 * fails.
 */
@Suppress("UNCHECKED_CAST")
fun <T> asComposable(lambda: Any): T = lambda as T
