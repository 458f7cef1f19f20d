// Stands for: foundation's LazyColumn as R8 named it (g0.c_2), called lowered with its changed
// flags and default mask first; only the modifier and the content are given by the callers.
package g0

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compat.compose

object c_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        changed: Int, default: Int, state: Any?, composer: Composer, contentPadding: Any?, modifier: Modifier?,
        reverseLayout: Any?, verticalArrangement: Any?, horizontalAlignment: Any?, content: Function1<*, *>,
        flingBehavior: Any?, userScrollEnabled: Boolean,
    ) {
        composer.compose {
            LazyColumn(modifier = modifier ?: Modifier, content = content as LazyListScope.() -> Unit)
        }
    }
}
