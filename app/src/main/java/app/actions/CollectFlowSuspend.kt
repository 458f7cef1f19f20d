/*
 * Returns a suspend block that collects observer.source.flow, giving CountingCollector a new
 * IntRef on each run.
 */
package app.actions

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal fun collectFlowSuspend(observer: FlowObserver): suspend CoroutineScope.() -> Unit = {
    val count = Ref.IntRef()
    observer.source.flow.collect(CountingCollector(count, observer))
}
