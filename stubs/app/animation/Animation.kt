// Stands for: compose animation internals as R8 named them in app.animation: an animated float of
// material3's checkbox (a transition's State<Float>), an animation spec and the spring factory a
// merged fling callback uses. Nothing on the app's paths reaches them.
package app.animation

typealias AnimatedFloat = androidx.compose.runtime.State<Float>

interface AnimationSpec

object SpringSpecFactory {
    @JvmStatic fun spring(dampingRatio: Float, stiffness: Float, mask: Int): Any? = TODO()
}
