// Stands for: compose animation internals as R8 renamed them in package animation: animateTo on an
// Animatable, spring specs, the running of an animation from a value, an animation spec.
// Nothing on the app's paths reaches them.
package animation

object Animations {
    suspend fun animateTo(target: Any?, value: Float, spec: Any?, flag: Boolean, onEnd: Any?): Any? = TODO()
}

object SpringSpecs {
    fun create(dampingRatio: Float, stiffness: Float, visibilityThreshold: Int, mask: Float): Any? = TODO()
}

interface AnimationSpec

object AnimationRunner {
    suspend fun animate(initialValue: Float, targetValue: Float, initialVelocity: Float, spec: AnimationSpec, block: (Float, Float) -> Unit): Unit = TODO()
}
