/*
 * Cleans up a composition effect, running one branch chosen by kind and casting owner and target
 * to that branch's types. The branches close registered resources and callbacks, detach inset
 * listeners when a shared counter reaches zero, remove an entry from a registry or collection, or
 * cancel a pending press. A kind paired with the wrong owner or target types fails with
 * ClassCastException only when dispose runs.
 */
package app.compose

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import d.a0_2
import e0.s2
import f.b_2
import app.pager.b1_2
import m0.h2_2
import w.v0_2
import w.z0_2

class DisposableResource(
    val kind: Int,
    val owner: Any?,
    val target: Any?
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                val key = owner as b_2
                val group = target as ItemGroup
                val composite = key.a
                // When key.a is set, cleanup goes to the group's handler. Otherwise key.b must be
                // non-null, or error throws IllegalStateException.
                if (composite != null) {
                    group.handler.e()
                } else {
                    key.b ?: error("Unreachable")
                    // Closes the registered resources, then notifies and drops the callbacks
                    val registry = group.registry
                    val callbacks = registry.a
                    val closeables = registry.c
                    // Resources close before callbacks are notified. A close that throws stops the
                    // loop and leaves both lists uncleared.
                    for (closeable in closeables) {
                        (closeable as AutoCloseable).close()
                    }
                    closeables.clear()
                    for (callback in callbacks) {
                        (callback as a0_2).e()
                    }
                    callbacks.clear()
                }
            }
            1 -> {
                val listener = owner as s2
                val view = target as View
                // The counter tracks active users of the shared listener, so listeners leave the
                // view only with the last user. For example, 2 to 1 keeps them and 1 to 0 removes
                // them.
                listener.t--
                if (listener.t == 0) {
                    ViewCompat.setOnApplyWindowInsetsListener(view, null)
                    ViewCompat.setWindowInsetsAnimationCallback(view, null)
                    view.removeOnAttachStateChangeListener(listener.u)
                }
            }
            2 -> {
                val registry = owner as b1_2
                registry.e.k(target)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val pressState = owner as MutableState<PressInteraction.Press?>
                val press = pressState.value
                // A press still pending at dispose gets a Cancel, so observers do not keep seeing
                // it pressed. tryEmit may not deliver it, and the state is cleared either way.
                if (press != null) {
                    val cancel = PressInteraction.Cancel(press)
                    val interactionSource = target as MutableInteractionSource?
                    interactionSource?.tryEmit(cancel)
                    pressState.value = null
                }
            }
            4 -> {
                val renderer = owner as h2_2
                val node = target as Function1<*, kotlin.Unit>
                renderer.c.remove(node)
            }
            else -> {
                // Every kind outside 0 to 4, negatives included, lands here.
                val registry = owner as z0_2
                val animation = target as v0_2
                registry.g.remove(animation)
            }
        }
    }
}
