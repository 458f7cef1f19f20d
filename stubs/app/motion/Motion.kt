// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for compose animation's spring fling callback: the animate call, its continuation and result.
package app.motion

import app.animation.AnimationSpec
import app.state.ScrollEvent

interface AnimationContinuation

class AnimationResult

interface AnimateCallback {
    fun animate(event: ScrollEvent, value: Float?, velocity: Float?, onFrame: Function1<*, *>, continuation: AnimationContinuation): Any?
}

object DensityDefaults {
    @JvmStatic
    fun animate(event: ScrollEvent, value: Float, spring: Any?, spec: AnimationSpec, onFrame: Function1<*, *>, continuation: AnimationContinuation): Any? =
        TODO()
}
