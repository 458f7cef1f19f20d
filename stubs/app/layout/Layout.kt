// Stands for: R8-outlined foundation-layout members (measure policies, padding, size, weight,
// arrangements, ColumnScope/FlowRowScope) under the names the lowered callers use in package
// app.layout.
package app.layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import app.compat.Jvm
import app.compat.Lowered
import androidx.compose.foundation.layout.Arrangement as Arrangement0

typealias CardScope = ColumnScope

@OptIn(ExperimentalLayoutApi::class)
typealias FlowAction = FlowRowScope

typealias IntrinsicSize = androidx.compose.foundation.layout.IntrinsicSize

object Arrangements {
    @JvmField val top: Arrangement0.Vertical = Arrangement0.Top
    @JvmField val start: Arrangement0.Horizontal = Arrangement0.Start
    @JvmField val spaceBetween: Arrangement0.HorizontalOrVertical = Arrangement0.SpaceBetween

    fun spacedBy(space: Dp): Arrangement0.HorizontalOrVertical = Arrangement0.spacedBy(space)
}

object ColumnPolicies {
    fun measurePolicy(arrangement: Arrangement0.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        Jvm.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

object RowPolicies {
    fun measurePolicy(arrangement: Arrangement0.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        Jvm.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

/**
 * paddingDefaults ignores its mask and pads with the four values exactly as given. The lowered
 * library padding call instead puts 0 dp in every side whose mask bit is set.
 */
object PaddingModifiers {
    fun paddingAll(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

    fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

    /** The mask marks the sides left at their default, 0 dp. */
    fun paddingDefaults(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int): Modifier =
        modifier.padding(start, top, end, bottom)

    /** height(IntrinsicSize.Min). */
    fun intrinsicMin(modifier: Modifier): Modifier = modifier.height(androidx.compose.foundation.layout.IntrinsicSize.Min)

    /** Spacer(modifier). */
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = Lowered.spacer(modifier, composer, changed)
}

object SizeModifiers {
    /** fillMaxWidth() as a ready element. */
    @JvmField val defaultSize: Modifier = Modifier.fillMaxWidth()

    fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)
}

object WeightKt {
    /** RowScope/ColumnScope.weight(weight). */
    fun weight(modifier: Modifier, weight: Float): Modifier = modifier.then(Jvm.weight(weight, true))
}

/** A measured child a merged placement lambda places (with its flag). */
interface PlaceableItem {
    fun place(scope: androidx.compose.ui.layout.Placeable.PlacementScope, flag: Boolean)
}
