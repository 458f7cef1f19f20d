// Stands for: foundation's magnifier-follow coroutine as R8 merged it (a0.j_2): the animatable
// follows the target. Nothing on the app's paths reaches it.
package a0

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class j_2(private val target: State<*>, private val animatable: w.c_2, completion: Continuation<Unit>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
