// Stands for: ui-text's MultiParagraph.getPathForRange lambda (adds one paragraph's path at its
// offset), which R8 merged into an app lambda class. Nothing on the app's paths reaches it.
package app.compat

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.ParagraphInfo

object MultiParagraphs {
    @JvmStatic internal fun pathForRange(path: Path, start: Int, end: Int, info: ParagraphInfo): Any? = Unit
}
