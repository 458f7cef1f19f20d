// Stands for: library internals R8 merged into app.state classes: detectTapGestures' steps
// (await the first down and the release, launch the press callbacks), a billing flow's forwarded
// request, and ScrollingLogic as its nested-scroll connection calls it. Nothing on the app's
// paths reaches them. DispatchingFunction0 is a merged no-argument lambda by kind.
package app.state

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object PointerHelpers {
    val emptyPressHandler: Any get() = TODO()

    suspend fun awaitFirstDown(scope: AwaitPointerEventScope, pass: PointerEventPass?, mask: Int): PointerInputChange = TODO()
    suspend fun awaitPointerPass(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerInputChange? = TODO()
    fun launchJob(scope: CoroutineScope, after: Job, block: suspend CoroutineScope.() -> Unit): Job = TODO()
}

/** Press callbacks: start (kind 0), release/cancel via CallbackWrapper, the press block. */
class PressStartBlock(val callbacks: GestureConfig, val continuation: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = TODO()
}

class CallbackWrapper(val callbacks: GestureConfig, val continuation: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = TODO()
}

class SettingSectionContent(val block: Function3<*, *, *, *>, val callbacks: GestureConfig, val down: PointerInputChange, val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = TODO()
}

interface SourceHolder
interface ClientState
interface PurchaseItem

class ActionRequest(val kind: Int, val source: SourceHolder, val state: ClientState)

interface FlowAction {
    suspend fun invoke(request: ActionRequest)
}

interface ScrollLogic {
    val scrollable: Scrollable
    val flingInProgress: Boolean

    fun toOffset(delta: Float): Offset
    fun toDelta(offset: Offset): Float
    fun adjustDirection(delta: Float): Float
    suspend fun fling(velocity: Velocity): Velocity

    interface Scrollable {
        fun isBusy(): Boolean
        fun dispatchDelta(delta: Float): Float
    }
}

class DispatchingFunction0(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = TODO()
}

/** The scroll scope a merged fling animation runs in. */
interface ScrollEvent

/** A bring-into-view request's target rect lambda (kind 7) and the parent that responds. */
class BringIntoViewLambda(val node: Any?, val coordinates: Any?, val rect: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = TODO()
}

interface BringIntoViewResponder

/** Anchored-draggable internals: the anchors (keys and positions), the derived values by kind,
 * the confirm-value placeholder and the drag scope. */
interface AnchorLookup

class AnchorTable(val keys: List<Any?>, val positions: FloatArray) : AnchorLookup

class StateDerivation(val holder: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = TODO()
}

class IndexedFunction(val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = TODO()
}

class StateDragScope(val holder: Any?)

class FrameNanosLambda(val kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = TODO()
}

/** Pager/scroll internals: the drag scope, a scroll dispatcher of a scope and state, the scroll
 * axis, and a fling decay calculation. */
interface DragScope

class ScopeDispatcher(val scope: DragScope, val state: Any?) {
    fun scrollBy(delta: Float): Float = TODO()
}

enum class ScrollAxis { Vertical, Horizontal }

interface DecayCalculator {
    fun calculateOffset(offset: Float, delta: Float, limit: Float): Float
}
