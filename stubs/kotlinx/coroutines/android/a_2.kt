// Stands for: a merged foundation dispose lambda (a_2; 4: a text field's press interaction ended
// when its interaction source leaves). Nothing on the app's paths reaches it.
package kotlinx.coroutines.android

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class a_2(private val kind: Int, private val press: Any?, private val source: Any?) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {}
    }
}
