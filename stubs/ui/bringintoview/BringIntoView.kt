// Stands for: foundation's bring-into-view requester pieces R8 renamed in ui.bringintoview: the
// request object, the requester's modifier element and the coroutine that runs a request.
// Nothing on the app's paths reaches them.
package ui.bringintoview

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class BringIntoViewRequest

class BringIntoViewRequesterElement(val defaults: BringIntoViewRequest) : Modifier.Element

class BringIntoViewRunner(val node: Any?, val coordinates: Any?, val rect: Any?, val lambda: Any?, val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = TODO()
}
