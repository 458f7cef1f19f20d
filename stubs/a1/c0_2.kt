// Stands for: material3's clickable Card(onClick…) as R8 named it in package a1 (c0_2.d), called
// lowered without a default mask: the caller's placeholders (false, nulls) stand for the defaults,
// so only onClick, modifier, border and content are given.
package a1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compat.compose

object c0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: BorderStroke?, content: Function3<*, *, *, *>, composer: Composer, changed: Int,
    ) {
        composer.compose {
            Card(onClick = onClick, modifier = modifier ?: Modifier, border = border) {
                (content as Function3<ColumnScope, Composer, Int, Any?>)(this, currentComposer, 0)
            }
        }
    }
}
