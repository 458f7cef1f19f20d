// Stands for: a merged coroutineScope body of a gesture node (by kind). Nothing on the app's paths reaches them.
package effects

import kotlinx.coroutines.CoroutineScope

class ScopedLambda(val node: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = TODO()
}
