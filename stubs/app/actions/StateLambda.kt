// Stands for: a foundation magnifier-centre lambda as R8 merged it (StateLambda kind 28). Nothing
// on the app's paths reaches it.
package app.actions

import androidx.compose.ui.geometry.Offset

class StateLambda(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    override fun invoke(): Any? = Offset.Unspecified
}
