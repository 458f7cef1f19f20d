// Stands for: MaterialTheme's colorScheme and typography getters as R8 outlined them (q5_2.e,
// q5_2.f), read by lowered code: the colour scheme's colours (a primary, packed in a long; f secondary), and the
// typography (see a8_2).
package app.actions

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer

class q5_2Colors(scheme: ColorScheme) {
    @JvmField val a: Long = scheme.primary.value.toLong()
    val f: androidx.compose.ui.graphics.Color = scheme.secondary
}

object q5_2 {
    @JvmStatic
    fun e(composer: Composer): q5_2Colors = q5_2Colors(composer.consume(app.compat.Jvm.localColorScheme()))

    @JvmStatic
    fun f(composer: Composer): a8_2 = composer.consume(b8_2.a)
}
