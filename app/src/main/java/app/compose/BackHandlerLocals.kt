/*
 * Declares a composition local of Any? whose default comes from ActionFactory(17) when nothing
 * provides it.
 */
package app.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.ui.ActionFactory

object BackHandlerLocals {
  val LocalBackHandler: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = ActionFactory(17))
}
