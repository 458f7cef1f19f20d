/*
 * Holds the state of an anchored drag, and the same fields take unrelated roles depending on which
 * constructor built the instance. The two-argument constructor fills them with Compose snapshot
 * state: current, settled and target values, a NaN offset, an empty anchor table and a
 * MutatorMutex. The drag methods work only on such an instance. The no-argument constructor turns
 * the fields into empty sets that the addListener overloads fill. The three-argument constructor
 * chains provider bindings through the fields. Because every field is Any? and is cast where it is
 * used, calling a method on an instance built by a constructor that put another type there fails
 * the cast.
 */
package app.state

import app.actions.AnchorValue

import android.content.Context

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

import com.google.android.gms.internal.ads.c90
import com.google.android.gms.internal.ads.cm
import com.google.android.gms.internal.ads.d10
import com.google.android.gms.internal.ads.g30
import com.google.android.gms.internal.ads.hf0
import com.google.android.gms.internal.ads.jw
import com.google.android.gms.internal.ads.jy0
import com.google.android.gms.internal.ads.m01
import com.google.android.gms.internal.ads.ns1
import com.google.android.gms.internal.ads.pe0
import com.google.android.gms.internal.ads.pn1
import com.google.android.gms.internal.ads.ps1
import com.google.android.gms.internal.ads.qd1
import com.google.android.gms.internal.ads.s40
import com.google.android.gms.internal.ads.s60
import com.google.android.gms.internal.ads.ts1
import com.google.android.gms.internal.ads.us1
import com.google.android.gms.internal.ads.vm0
import com.google.android.gms.internal.ads.vx0
import com.google.android.gms.internal.ads.w50
import com.google.android.gms.internal.ads.xx0
import com.google.android.gms.internal.ads.y20
import com.google.android.gms.internal.ads.y70
import com.google.android.gms.internal.ads.z70
import com.google.android.gms.internal.ads.z80

import d0.Checks
import h5.ResultListener
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.MutatePriority

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * The suppression covers the unchecked generic casts made on every read of the untyped fields.
 */
@Suppress("UNCHECKED_CAST")
class StateHolder {
    /**
     * After the drag constructor this holds the predicate that decides whether a target that is
     * not an anchor key may still become the settled value. The provider constructor stores the
     * holder itself here.
     */
    @JvmField var confirmValueChange: Any? = null
    @JvmField var contextProvider: Any? = null
    @JvmField var defaultsProvider: Any? = null
    @JvmField var executorProvider: Any? = null
    @JvmField var paramsProvider: Any? = null
    @JvmField var mutex: Any? = null
    @JvmField var currentValueState: Any? = null
    @JvmField var settledValueState: Any? = null
    @JvmField var dragTargetState: Any? = null
    /**
     * Holds an AnchorTable whose keys and positions are read in parallel. It is empty until
     * something replaces it.
     */
    @JvmField var anchorsState: Any? = null
    @JvmField var targetValueState: Any? = null
    @JvmField var closestValueState: Any? = null
    /**
     * NaN means the offset has never been written. newOffsetForDelta treats NaN as 0, and
     * requireOffset reports it.
     */
    @JvmField var offsetState: Any? = null
    @JvmField var velocityState: Any? = null
    /**
     * Passed as the first argument to every drag block, so blocks move the offset through it
     * rather than through the holder.
     */
    @JvmField var draggableScope: Any? = null

    // Listener registry: every slot starts as an empty set of listener/executor pairs.
    constructor() {
        confirmValueChange = HashSet<Any?>()
        contextProvider = HashSet<Any?>()
        defaultsProvider = HashSet<Any?>()
        executorProvider = HashSet<Any?>()
        paramsProvider = HashSet<Any?>()
        mutex = HashSet<Any?>()
        // The four addListener overloads write into dragTargetState, targetValueState,
        // executorProvider and contextProvider. The remaining sets receive nothing from methods in
        // this class.
        currentValueState = HashSet<Any?>()
        settledValueState = HashSet<Any?>()
        dragTargetState = HashSet<Any?>()
        anchorsState = HashSet<Any?>()
        targetValueState = HashSet<Any?>()
        closestValueState = HashSet<Any?>()
        offsetState = HashSet<Any?>()
        velocityState = HashSet<Any?>()
    }

    /**
     * A target outside the anchor keys never takes the mutex. It goes straight to the predicate
     * and, if accepted, becomes both the settled and the current value. For example, with keys [A,
     * B], a request for C skips the block entirely. A known target instead runs the block under
     * the mutex with dragTarget set. MutatorMutex cancels a running mutation when the new priority
     * is equal or higher.
     */
    suspend fun anchoredDrag(
        targetValue: Any?,
        priority: MutatePriority,
        block: suspend (Any?, Any?, Any?) -> Unit,
    ) {
        val dragTarget = dragTargetState as MutableState<Any?>
        if ((getAnchors() as AnchorTable).keys.indexOf(targetValue) == -1) {
            if ((confirmValueChange as (Any?) -> Boolean)(targetValue)) {
                (settledValueState as MutableState<Any?>).value = targetValue
                setCurrentValue(targetValue)
            }
            return
        }
        // The finally clears the drag target even when the block throws or is cancelled, for
        // example when a later drag of equal priority preempts it, so a stale target never
        // lingers.
        try {
            (mutex as MutatorMutex).mutate(priority) {
                dragTarget.value = targetValue
                // Anchors are read again inside the lock, so the block sees any table swapped in
                // while it waited.
                block(draggableScope, getAnchors(), targetValue)
            }
        } finally {
            dragTarget.value = null
        }
    }

    /**
     * Callers in this class cast the result to AnchorTable to reach its keys and positions.
     */
    fun getAnchors(): AnchorLookup {
        return (anchorsState as MutableState<*>).value as AnchorLookup
    }

    /**
     * The result depends on the constructor. The empty sets are non-null, so the result is true.
     * The drag constructor leaves these four fields null, so the result is false.
     */
    fun isComplete(): Boolean {
        return contextProvider != null && defaultsProvider != null && executorProvider != null && paramsProvider != null
    }

    // Moves the offset by the delta, kept between the smallest and largest anchor position.
    fun newOffsetForDelta(delta: Float): Float {
        val offset = offsetState as MutableFloatState
        val current = (if (offset.floatValue.isNaN()) 0.0f else offset.floatValue) + delta
        val min = (getAnchors() as AnchorTable).positions.minOrNull() ?: Float.NaN
        val max = (getAnchors() as AnchorTable).positions.maxOrNull() ?: Float.NaN
        return current.coerceIn(min, max)
    }

    /**
     * Only the drag constructor writes NaN here, so the report fires until the first real offset
     * is stored.
     */
    fun requireOffset(): Float {
        val offset = offsetState as MutableFloatState
        if (offset.floatValue.isNaN()) {
            Checks.reportIllegalState("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
        }
        return offset.floatValue
    }

    /**
     * Only the current value changes here. anchoredDrag writes the settled value separately before
     * calling this.
     */
    fun setCurrentValue(value: Any?) {
        (currentValueState as MutableState<Any?>).value = value
    }

    /**
     * Each overload wraps the listener with its executor in a z80 and files it in a set chosen by
     * listener type. Each therefore needs an instance from the no-argument constructor.
     */
    fun addListener(listener: s60, executor: Executor) {
        val pair = z80(listener, executor)
        (dragTargetState as HashSet<Any?>).add(pair)
    }

    fun addListener(listener: ResultListener, executor: Executor) {
        val pair = z80(listener, executor)
        (targetValueState as HashSet<Any?>).add(pair)
    }

    fun addListener(listener: c90, executor: Executor) {
        val pair = z80(listener, executor)
        (executorProvider as HashSet<Any?>).add(pair)
    }

    fun addListener(listener: y70, executor: Executor) {
        val pair = z80(listener, executor)
        (contextProvider as HashSet<Any?>).add(pair)
    }

    // Provider graph wiring.
    constructor(service: ExecutorService, context: Context, params: vx0) {
        confirmValueChange = this
        val contextFactory = ps1.a(context)
        contextProvider = contextFactory
        val defaultsBinding = ns1.a(z70.G)
        defaultsProvider = defaultsBinding
        val executorFactory = ps1.a(service)
        executorProvider = executorFactory
        val combinedContextBinding = ns1.a(jy0(contextFactory, defaultsBinding, executorFactory))
        val firstContextTask = ns1.a(jw(contextFactory, executorFactory, 2))
        val secondContextTask = ns1.a(jw(contextFactory, executorFactory, 3))
        val executorSingleton = ns1.a(executorFactory)
        val executorDefaultsBinding = ns1.a(d10(executorSingleton, defaultsBinding, 16))
        val staticBinding = ns1.a(qd1.N)
        val paramsFactory = ps1.a(params)
        paramsProvider = paramsFactory
        mutex = ns1.a(jy0(executorDefaultsBinding, staticBinding, paramsFactory))
        currentValueState = ns1.a(jw(executorFactory, paramsFactory, 1))
        val contextTaskFactory = s40(contextFactory, mutex as ns1, executorFactory, currentValueState as ns1, paramsFactory, 19)
        settledValueState = ns1.a(contextTaskFactory)
        us1.c
        // The first group of four bindings is combined with an empty extras list.
        val firstItems = ArrayList<Any?>(4)
        val firstExtras = Collections.EMPTY_LIST
        firstItems.add(combinedContextBinding)
        firstItems.add(firstContextTask)
        firstItems.add(secondContextTask)
        firstItems.add(settledValueState)
        val firstSet = us1(firstItems, firstExtras)
        // Each of the three wrappers receives this together with a distinct index from 0 to 2.
        val firstSelfFactory = xx0(this, 0)
        val firstSelfBinding = ns1.a(y20(firstSelfFactory, 23))
        val secondSelfFactory = xx0(this, 1)
        val secondSelfBinding = ns1.a(y20(secondSelfFactory, 24))
        val thirdSelfFactory = xx0(this, 2)
        val thirdSelfBinding = ns1.a(y20(thirdSelfFactory, 25))
        // This binding feeds most later bindings, so it must be built right after
        // settledValueState.
        dragTargetState = ns1.a(d10(defaultsBinding, settledValueState as ns1, 17))
        val selfBindingGroup = ns1.a(g30(firstSelfBinding, secondSelfBinding, thirdSelfBinding, paramsFactory, executorFactory, dragTargetState as ns1))
        val groupTask = ns1.a(s40(paramsFactory, selfBindingGroup, settledValueState as ns1, executorFactory, dragTargetState as ns1, 20))
        anchorsState = ns1.a(pe0(executorFactory, 5))
        val contextTargetTask = ns1.a(m01(contextFactory, dragTargetState as ns1, paramsFactory, anchorsState as ns1))
        val mappedTask = ns1.a(m01(2, dragTargetState as ns1, anchorsState as ns1, contextFactory, paramsFactory))
        // The second group collects the three bindings that depend on selfBindingGroup and
        // anchorsState.
        val secondItems = ArrayList<Any?>(3)
        val secondExtras = Collections.EMPTY_LIST
        secondItems.add(groupTask)
        secondItems.add(contextTargetTask)
        secondItems.add(mappedTask)
        val secondSet = us1(secondItems, secondExtras)
        val aggregateBinding = ns1.a(cm(firstSet, secondSet, executorFactory, dragTargetState as ns1, 17))
        val baseBinding = ns1.a(pn1.K)
        val defaultsTask = ns1.a(hf0(defaultsBinding, 16))
        // The third group of seven reuses context bindings from the first group plus the two tasks
        // from the second.
        val thirdItems = ArrayList<Any?>(7)
        val thirdExtras = Collections.EMPTY_LIST
        thirdItems.add(baseBinding)
        thirdItems.add(combinedContextBinding)
        thirdItems.add(firstContextTask)
        thirdItems.add(defaultsTask)
        thirdItems.add(secondContextTask)
        thirdItems.add(contextTargetTask)
        thirdItems.add(mappedTask)
        val thirdSet = us1(thirdItems, thirdExtras)
        targetValueState = ns1.a(vm0(baseBinding, thirdSet, 16))
        closestValueState = ns1.a(hf0(dragTargetState as ns1, 15))
        val closestTask = ns1.a(m01(0, dragTargetState as ns1, closestValueState as ns1, contextFactory, paramsFactory))
        // This binding consumes the aggregate, the group task, targetValueState, dragTargetState,
        // mutex, the closest-value task and params.
        offsetState = ns1.a(w50(aggregateBinding, groupTask, targetValueState as ns1, dragTargetState as ns1, mutex as ts1, closestTask, paramsFactory, 7))
        velocityState = ns1.a(pe0(contextFactory, 4))
        draggableScope = ns1.a(pe0(executorFactory, 6))
    }

    // Drag state seeded with an initial value.
    constructor(initialValue: AnchorValue, confirmValueChange: (Any?) -> Boolean) {
        // This placeholder is replaced by the supplied predicate at the end of the constructor.
        this.confirmValueChange = IndexedFunction(3)
        mutex = MutatorMutex()
        currentValueState = mutableStateOf(initialValue)
        settledValueState = mutableStateOf(initialValue)
        targetValueState = derivedStateOf(StateDerivation(this, 0))
        offsetState = mutableFloatStateOf(Float.NaN)
        // With structural equality, readers are notified only when the recomputed closest value
        // differs by equals.
        closestValueState = derivedStateOf(structuralEqualityPolicy(), StateDerivation(this, 1))
        velocityState = mutableFloatStateOf(0.0f)
        dragTargetState = mutableStateOf<Any?>(null)
        anchorsState = mutableStateOf(AnchorTable(emptyList(), FloatArray(0)))
        draggableScope = StateDragScope(this)
        this.confirmValueChange = confirmValueChange
    }

    /**
     * Unlike the instance method, this checks no anchor keys, sets no drag target and always uses
     * default priority. The block receives only the scope and the anchors.
     */
    companion object {
        @JvmStatic
        suspend fun anchoredDrag(state: StateHolder, block: suspend (Any?, Any?) -> Unit) {
            val priority = MutatePriority.Default
            val mutex = state.mutex as MutatorMutex
            mutex.mutate(priority) {
                block(state.draggableScope, state.getAnchors())
            }
        }
    }
}
