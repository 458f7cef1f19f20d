// Stands for: foundation's text context-menu data node and the components node it delegates to.
// Nothing on the app's paths reaches them.
package app.ui.contextmenu

import app.ui.NavigationMenuButton
import androidx.compose.ui.Modifier

class TextContextMenuDataNode : Modifier.Node() {
    var builder: NavigationMenuButton? = null

    fun delegate(node: Modifier.Node): Unit = TODO()
}

class TextContextMenuComponentsNode : Modifier.Node() {
    var builderProvider: () -> NavigationMenuButton? = { null }
}
