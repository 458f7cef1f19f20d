// Stands for: foundation-layout's @PublishedApi/internal JVM members that inlined Row, Column, Box
// and weight() call in compiled code; the stand-ins named by lowered callers forward here.
package app.compat;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class Jvm {
    private Jvm() {
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }

    /** RowScope/ColumnScope.weight(weight, fill). */
    public static Modifier weight(float weight, boolean fill) {
        // Unlike RowScope.weight and ColumnScope.weight, which throw IllegalArgumentException for
        // a weight of zero or less and cap it at Float.MAX_VALUE, this builds the element from the
        // raw weight and chains it onto no receiver Modifier.
        return new LayoutWeightElement(weight, fill);
    }

    public static WindowInsets navigationBars(Composer composer) {
        return WindowInsetsHolder.Companion.current(composer, 0).getNavigationBars();
    }

    /** material3's LocalTypography (internal), which MaterialTheme provides. */
    public static ProvidableCompositionLocal<Typography> localTypography() {
        return TypographyKt.getLocalTypography();
    }

    /** material3's LocalColorScheme (internal), which MaterialTheme provides. */
    public static ProvidableCompositionLocal<ColorScheme> localColorScheme() {
        return ColorSchemeKt.getLocalColorScheme();
    }
}
