// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Compose's FlingCalculator, its constants and spline.
package fling

import androidx.compose.ui.unit.Density

object DecayConstants {
    val rate: Double get() = TODO()
}

object FlingDefaults {
    val friction: Float get() = TODO()
}

class FlingMath(val density: Density, val friction: Float) {
    val physicalCoefficient: Float get() = TODO()

    fun logDeceleration(velocity: Float): Double = TODO()

    fun flingInfo(velocity: Float): FlingInfo = TODO()
}

class FlingInfo(val initialVelocity: Float, val distance: Float, val duration: Long)

class SplinePoint(val distanceCoefficient: Float, val velocityCoefficient: Float)

object SplineCurve {
    fun at(time: Float): SplinePoint = TODO()
}
