package app.ui

import androidx.compose.runtime.Composer
import app.compat.compose

/**
 * The home screen as the lowered root content calls it: with its Composer and changed flags.
 */
object HomeScreen {
    @JvmStatic
    fun render(composer: Composer, changed: Int) = composer.compose { HomeScreen() }
}
