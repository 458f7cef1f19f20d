// Stands for: a foundation DisposableEffect body (the text field's press-interaction cleanup) that
// R8 merged into a class of this package. Nothing on the app's paths reaches it.
package kotlinx.coroutines.android

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class a_2(private val kind: Int, private val press: MutableState<*>, private val source: MutableInteractionSource?) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { }
}
