// Stands for: foundation's textFieldMagnifier composed-modifier factory as R8 merged it. Nothing
// on the app's paths reaches it; it leaves the modifier unchanged.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class MagnifierFactory(private val center: Function0<*>, private val onSize: Function1<*, *>) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier
}
