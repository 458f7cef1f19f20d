// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Compose's FloatDecayAnimationSpec.
package decay

interface DecaySpec {
    fun velocityThreshold(): Float
    fun targetFor(initialValue: Float, initialVelocity: Float): Float
    fun velocityAt(initialVelocity: Float, playTimeNanos: Long): Float
    fun durationFor(initialVelocity: Float): Long
    fun valueAt(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float
}
