// Stands for: foundation's cursor-blink effect (s2) and cursor drawing (v2_2) lambdas as R8 merged
// them. Nothing on the app's paths reaches them; they do nothing.
package app.state

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlinx.coroutines.CoroutineScope

class s2(val state: Any?, val continuation: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class v2_2(val state: Any?, val offsetMapping: Any?, val value: Any?, val fieldState: Any?, val brush: Any?, val kind: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
    }
}
