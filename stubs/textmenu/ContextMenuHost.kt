// Stands for: foundation's text context-menu host (ProvideBasicTextContextMenu's menu), which an
// app lambda class merged. Nothing on the app's paths reaches it; it shows no menu.
package textmenu

import androidx.compose.runtime.Composer

interface ContextMenuHost {
    fun show(layoutProvider: Function0<*>, composer: Composer, changed: Int)
}
