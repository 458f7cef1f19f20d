// Stands for: two library composables R8 merged into one runtime lambda (a content renderer and a
// render helper), in their lowered form. Nothing on the app's paths reaches them.
package render

import androidx.compose.runtime.Composer
import input.ImeActionHandler

interface ContentRenderer {
    fun Content(composer: Composer, changed: Int)
}

object RenderHelpersKt {
    @JvmStatic fun Render(handler: ImeActionHandler, composer: Composer, changed: Int): Unit = TODO()
}
