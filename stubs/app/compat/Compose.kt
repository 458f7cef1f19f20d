// Stands for: helpers of the compat layer for lowered Compose code (see Lowered.java). A lowered
// caller hands in its Composer; the real composable runs inside a composable lambda invoked with
// that Composer (a restart group of its own, changed flags 0).
package app.compat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Runs [content] in this composer's current position. */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 0)
}

/** [Lowered.colorResourceValue] as a [Color]. */
fun colorResource(id: Int, composer: Composer, changed: Int): Color =
    Color(Lowered.colorResourceValue(id, composer, changed).toULong())

/** A packed colour as Java callers and lowered Kotlin pass it. */
fun colorOf(raw: Long): Color = Color(raw.toULong())

/** A packed TextUnit as Java callers pass it: the unit in bits 32-39 (1 sp, 2 em), the value in the low 32 bits. */
fun textUnitOf(raw: Long): TextUnit {
    val value = Float.fromBits(raw.toInt())
    return when ((raw ushr 32).toInt() and 0xff) {
        1 -> value.sp
        2 -> value.em
        else -> TextUnit.Unspecified
    }
}

/** A Dp as lowered Kotlin passes it: a Dp, or its raw Float value. */
fun dpOf(value: Any?): Dp = value as? Dp ?: Dp(value as Float)

/** A Color as lowered code passes it: a Color, or its packed Long value. */
fun colorOf(value: Any?): Color = value as? Color ?: colorOf(value as Long)

/** A TextUnit as lowered code passes it: a TextUnit, or its packed Long value. */
fun textUnitOf(value: Any?): TextUnit = value as? TextUnit ?: textUnitOf(value as Long)
