// Stands for: library internals that R8 merged into app.actions classes: a composition local's
// default factory, a flow collection's observer and counting collector, the ripple node and its
// colour producer, material3's checkbox colours, tokens and check-mark path cache, a swipeable
// anchor value. Nothing on the app's paths reaches them.
package app.actions

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

object Defaults {
    val factory: () -> Any? get() = TODO()
}

interface FlowObserver {
    val source: Source

    interface Source {
        val flow: Flow<Any?>
    }
}

class CountingCollector(val count: Ref.IntRef, val observer: FlowObserver) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = TODO()
}

class ColorLambda(val owner: Any, val kind: Int) : ColorProducer {
    override fun invoke(): Color = TODO()
}

class InteractionNode(val source: InteractionSource, val bounded: Boolean, val radius: Float, val color: ColorProducer) :
    Modifier.Node()

class CheckboxColorSet(
    val uncheckedCheckmarkColor: Color, val uncheckedBoxColor: Color, val uncheckedBorderColor: Color,
    val uncheckedDisabledCheckmarkColor: Color, val uncheckedDisabledBorderColor: Color, val uncheckedDisabledBoxColor: Color,
    val checkedCheckmarkColor: Color, val checkedBoxColor: Color, val checkedBorderColor: Color,
    val checkedDisabledCheckmarkColor: Color, val checkedDisabledBoxColor: Color, val checkedDisabledBorderColor: Color,
)

class CheckPathHolder(val path: Path, val measure: PathMeasure, val segment: Path)

object Constants {
    val boxCornerRadius: Dp get() = TODO()
}

interface AnchorValue

/** A dialog's dismiss request and the semantics action that calls it. */
interface DismissHandler

class DismissAction(val handler: DismissHandler, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = TODO()
}
