// Stands for: a merged foundation suspend lambda (a0.j_2; 17: the selection magnifier following its
// target). Nothing on the app's paths reaches it.
package a0

import kotlinx.coroutines.CoroutineScope

class j_2(private val target: Any?, private val animatable: Any?, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
