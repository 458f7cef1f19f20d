/*
 * Holds one untyped composition local, LocalDefaults, whose value falls back to Defaults.factory
 * when no provider is present.
 */
package app.actions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {
    val LocalDefaults: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = Defaults.factory)
}
