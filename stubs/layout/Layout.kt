// Stands for: R8-outlined foundation-layout members (Row/Column/Box measure policies, padding and
// size modifiers, arrangements, weight, Spacer, window insets) under the names the lowered
// callers use in package `layout`.
package layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compat.Jvm
import androidx.compose.foundation.layout.Arrangement as Arrangements0

object RowLayout {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangements0.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        Jvm.rowMeasurePolicy(arrangement, alignment, composer, changed)

    @JvmStatic
    fun rowPolicy(arrangement: Arrangements0.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        Jvm.rowMeasurePolicy(arrangement, alignment, composer, 0)
}

object RowPolicies {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangements0.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        Jvm.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

object ColumnLayout {
    @JvmStatic
    fun columnPolicy(arrangement: Arrangements0.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        Jvm.columnMeasurePolicy(arrangement, alignment, composer, 0)
}

object BoxLayout {
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Jvm.boxMeasurePolicy(alignment, propagateMinConstraints)

    /** An empty Box(modifier). */
    @JvmStatic
    fun box(modifier: Modifier, composer: Composer) = Jvm.box(modifier, composer, 0)
}

object BannerLayoutPolicy {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Jvm.boxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Jvm.boxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun box(modifier: Modifier, composer: Composer, changed: Int) = Jvm.box(modifier, composer, changed)
}

object Arrangement {
    @JvmField val start: Arrangements0.Horizontal = Arrangements0.Start
    @JvmField val top: Arrangements0.Vertical = Arrangements0.Top
}

object Arrangements {
    @JvmField val horizontalStart: Arrangements0.Horizontal = Arrangements0.Start
    @JvmField val verticalTop: Arrangements0.Vertical = Arrangements0.Top

    fun spacedBy(space: Dp): Arrangements0.HorizontalOrVertical = Arrangements0.spacedBy(space)
}

/** RowScope/ColumnScope.weight(weight, fill). */
fun WeightModifier(weight: Float, fill: Boolean): Modifier = Jvm.weight(weight, fill)

object SizeModifiers {
    /** fillMaxWidth() as a ready element. */
    @JvmField val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
    @JvmField val fillElement: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    fun width(modifier: Modifier, width: Dp): Modifier = modifier.width(width)
    fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)
    fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)
    fun fill(modifier: Modifier, fraction: Float = 1f): Modifier = modifier.fillMaxSize(fraction)
}

object PaddingModifiers {
    fun padding(modifier: Modifier, start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
        modifier.padding(start, top, end, bottom)

    /** The mask marks the sides left at their default, 0 dp. */
    fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int): Modifier =
        modifier.padding(start, top, end, bottom)

    /**
     * The mask is ignored in this stub: horizontal and vertical are applied as passed, whereas
     * Compose's lowered default-argument call puts 0.dp in place of each value whose bit is set in
     * the mask.
     */
    fun symmetricPadding(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int): Modifier =
        modifier.padding(horizontal, vertical)

    fun paddingSymmetric(modifier: Modifier, horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier =
        modifier.padding(horizontal, vertical)

    @JvmStatic
    fun insetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)

    /** Spacer(modifier). */
    fun spacer(modifier: Modifier, composer: Composer, changed: Int = 0) =
        app.compat.Lowered.spacer(modifier, composer, changed)
}

/** A pager's fling behaviour as the inlined pager passes it on. */
class InsetValues
