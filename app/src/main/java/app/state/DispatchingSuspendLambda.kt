/*
 * Packs several unrelated suspend bodies into one function class. The kind value picks the branch
 * that invoke runs, and payload supplies the object that branch works on. Each branch casts
 * payload to its own type, so a kind paired with the wrong payload fails with a ClassCastException
 * only when invoke runs. Kind 3 returns a map and the other branches return Unit, but kind 0
 * returns only once its scope is inactive and the last branch returns only by throwing.
 */
package app.state

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.relocation.bringIntoView

import com.google.android.gms.internal.measurement.ae

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive

import animation.Animations
import animation.SpringSpecs
import collection.MutableItemList
import datastore.PreferenceSnapshot
import effects.ScopedLambda
import feed.FeedViewModel
import foundation.AutoScrollNode
import foundation.AutoScroller
import foundation.FrameMillisLambda
import foundation.RelocationNode
import gestures.GestureNode
import layouts.SwipeState
import lists.ListState
import material.IndicationNode
import material.InteractionCollector
import motion.EndCallback
import settings.SettingsStore

/**
 * A suspend block whose body is chosen by [kind]; [payload] holds the object that body works on.
 */
class DispatchingSuspendLambda(var payload: Any?, val kind: Int) : suspend (Any?) -> Any? {
    /**
     * Only kind 1 reads this value, as the target position. The (ListState, Int) constructor sets
     * it and every other constructor leaves it at 0.
     */
    var index: Int = 0

    /**
     * Yields kind 0 with no payload, so the frame loop relies solely on the receiver passed to
     * invoke.
     */
    constructor() : this(null, 0)

    constructor(state: ListState, index: Int) : this(payload = state, kind = 1) {
        this.index = index
    }

    /**
     * Wraps a block as kind 7, and invoke discards the block's result.
     */
    constructor(block: suspend () -> Any?) : this(block, 7)

    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 casts the receiver rather than payload, so invoke must be given a
                // CoroutineScope or it throws.
                val scope = receiver as CoroutineScope
                // wait for frames for as long as the scope is active
                while (scope.coroutineContext.isActive) {
                    withFrameNanos(FrameNanosLambda(5))
                }
                return Unit
            }
            1 -> {
                val state = payload as ListState
                val position: ae = state.scrollPosition
                // Pending prefetch work and item animations are dropped only when the stored pair
                // differs from (index, 0), so a jump to the current position keeps them.
                if ((position.b as MutableIntState).intValue != index || (position.c as MutableIntState).intValue != 0) {
                    val prefetcher = state.prefetcher
                    prefetcher.cancel()
                    prefetcher.pending = null
                    state.itemAnimator.reset()
                }
                position.a(index, 0)
                position.d = null
                // When remeasurement is null, no forced remeasure happens.
                state.remeasurement?.forceRemeasure()
                return Unit
            }
            2 -> {
                val swipe = payload as SwipeState
                Animations.animateTo(swipe.offset, 0f, SpringSpecs.create(0f, 400f, 1, 0.5f), true, EndCallback(5))
                return Unit
            }
            3 -> {
                // firstOrNull reads only the first emitted snapshot and then stops collecting. An
                // empty flow or a null snapshot yields an empty map.
                val snapshot = (payload as SettingsStore).dataStore.data.firstOrNull() as PreferenceSnapshot?
                return snapshot?.asMap() ?: emptyMap<Any?, Any?>()
            }
            4 -> {
                // coroutineScope suspends until the ScopedLambda body and every child it launches
                // have finished.
                coroutineScope(ScopedLambda(payload as GestureNode, 8))
                return Unit
            }
            5 -> {
                val node = payload as IndicationNode
                // A fresh list is made on every invocation, so items collected in one run are not
                // carried into the next.
                val items = MutableItemList()
                node.interactionSource.interactions.collect(InteractionCollector(items, node))
                return Unit
            }
            6 -> {
                (payload as FeedViewModel).updates.emit(emptyList())
                return Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as suspend () -> Any?).invoke()
                return Unit
            }
            8 -> {
                (payload as RelocationNode).bringIntoView()
                return Unit
            }
            else -> {
                val node = payload as AutoScrollNode
                // The first receive delays the loop until a request arrives. With a null
                // frameRequests, the loop starts at once.
                node.frameRequests?.receive()
                // step the scroller once per frame while it is set, otherwise wait for the next request
                while (true) {
                    if (node.autoScroller != null) {
                        withFrameMillis(FrameMillisLambda(1))
                        // autoScroller is read again after the frame wait because it may have been
                        // cleared during that suspension.
                        val scroller = node.autoScroller
                        if (scroller != null) {
                            (scroller as AutoScroller).step()
                        }
                    }
                    // The loop has no exit, so this branch ends only through cancellation or an
                    // exception.
                    node.frameRequests?.receive()
                }
            }
        }
    }
}
