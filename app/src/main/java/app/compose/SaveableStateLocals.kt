package app.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.ui.ActionFactory

object SaveableStateLocals {
  /**
   * Read with no provider above, this yields the value of ActionFactory(18).
   */
  val LocalSaveableState: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = ActionFactory(18))
}
