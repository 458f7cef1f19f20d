// Stands for: library lambdas R8 merged into app.ui names: the default-value lambdas of composition
// locals (the back-press dispatcher owner, the saveable-state registry) by kind, and a pointer
// event test of a tracking gesture. Nothing on the app's paths reaches them.
package app.ui

import androidx.compose.ui.input.pointer.PointerEvent

class ActionFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = TODO()
}

object SessionCardContent {
    fun matches(event: PointerEvent): Boolean = TODO()
}
