// Stands for: material3's colour scheme local (a1.z0_2.a) as R8 named it, read by a lowered card
// body.
package a1

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import app.compat.Jvm

object z0_2 {
    @JvmField val a: ProvidableCompositionLocal<ColorScheme> = Jvm.localColorScheme()
}
