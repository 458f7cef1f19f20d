/*
 * Builds a modifier node that stores a builder and delegates to a components node, which reads
 * that builder through the data node.
 */
package app.ui.contextmenu

import app.ui.NavigationMenuButton
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * The [ModifierNodeElement] that creates a [TextContextMenuDataNode] holding the given [builder].
 */
internal class TextContextMenuDataElement(val builder: NavigationMenuButton) :
    ModifierNodeElement<TextContextMenuDataNode>() {

    override fun create(): TextContextMenuDataNode {
        val node = TextContextMenuDataNode()
        node.builder = builder
        val componentsNode = TextContextMenuComponentsNode()
        // Reads the builder from the node so that later updates are seen.
        componentsNode.builderProvider = { node.builder }
        // Delegating makes the components node part of the data node, so it is attached together
        // with it.
        node.delegate(componentsNode)
        return node
    }

    /**
     * Only the builder is swapped; the existing delegate keeps reading it through its provider.
     */
    override fun update(node: TextContextMenuDataNode) {
        node.builder = builder
    }

    override fun hashCode(): Int = builder.hashCode()

    /**
     * Compares builders by identity; equal elements share one builder instance, so their hash
     * codes match.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is TextContextMenuDataElement && other.builder === builder)

    override fun InspectorInfo.inspectableProperties() {
        name = "addTextContextMenuDataComponentsWithResources"
        properties["builder"] = builder
    }
}
