// Stands for: material-ripple's indication node and the collector of its interactions. Nothing on the app's paths reaches them.
package material

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import collection.MutableItemList
import kotlinx.coroutines.flow.FlowCollector

interface IndicationNode {
    val interactionSource: InteractionSource
}

class InteractionCollector(val items: MutableItemList, val node: IndicationNode) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction): Unit = TODO()
}
