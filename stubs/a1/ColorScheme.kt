// Stands for: material3's LocalColorScheme (z0_2.a) and ColorScheme (y0_2) as R8 named them in
// package a1, with the colours lowered code reads (a primary, s onSurfaceVariant, by declaration
// order).
package a1

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.Color
import app.compat.Jvm

class y0_2(scheme: ColorScheme) {
    val a: Color = scheme.primary
    val s: Color = scheme.onSurfaceVariant
}

object z0_2 {
    @JvmField
    val a: ProvidableCompositionLocal<y0_2> = compositionLocalWithComputedDefaultOf { y0_2(Jvm.localColorScheme().currentValue) }
}
