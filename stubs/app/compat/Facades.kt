// Stands for: the Compose libraries' JVM file facades (ComposerKt, ComposablesKt, …) as lowered
// Kotlin names them; Kotlin cannot name a library's file facade, so these forward to the same
// functions through their Kotlin names.
package app.compat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Its member a has no body, so any call throws NotImplementedError instead of doing the runtime
 * lambda's work.
 */
object ComposerKt {
    @JvmStatic fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()
    @JvmStatic fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
        androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)
    @JvmStatic fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
    /** A private runtime lambda (RememberManager side) that R8 moved here; see RuntimeLambdas. */
    @JvmStatic fun a(manager: Any?, index: Int, value: Any?): Any? = TODO()
}

object ComposablesKt {
    @JvmStatic fun getCurrentCompositeKeyHashCode(composer: Composer, changed: Int): Long = composer.compositeKeyHashCode
    @JvmStatic fun invalidApplier() = androidx.compose.runtime.invalidApplier()
}

object ComposedModifierKt {
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/** Composer.materializeModifier, the JVM name of Composer.materialize. */
fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)

object PainterResources_androidKt {
    @JvmStatic fun painterResource(id: Int, composer: Composer, changed: Int): Painter = Lowered.painterResource(id, composer, changed)
}

object StringResources_androidKt {
    @JvmStatic fun stringResource(id: Int, composer: Composer, changed: Int): String = Lowered.stringResource(id, composer, changed)
    @JvmStatic fun stringResource(id: Int, formatArgs: Array<out Any?>, composer: Composer, changed: Int): String =
        Lowered.stringResource(id, formatArgs, composer, changed)
}

object ColorResources_androidKt {
    @JvmStatic fun colorResource(id: Int, composer: Composer, changed: Int): Color =
        Color(Lowered.colorResourceValue(id, composer, changed).toULong())
}

object TextUnitKt {
    @JvmStatic fun getSp(value: Int): TextUnit = value.sp
    @JvmStatic fun getSp(value: Float): TextUnit = value.sp
    @JvmStatic fun getSp(value: Double): TextUnit = value.sp
}

object ComposableLambdaKt {
    @JvmStatic fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
        Lowered.rememberComposableLambda(key, tracked, block, composer, changed)
}
