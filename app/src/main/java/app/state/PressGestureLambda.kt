/*
 * Runs one press gesture per invocation. A press-start job is launched first, then the first down
 * is awaited and consumed, and the handler in block, if one is set, is chained onto that job. The
 * result of waiting on the Main pass then picks which callback variant is chained next. Only a
 * non-null release passes its position to onTap.
 */
package app.state

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Pointer-input body for a press gesture: starts the press callbacks, waits for the first
 * down, runs [block] unless it is the empty press handler, then waits for release or
 * cancellation and reports a release position to [onTap].
 */
public class PressGestureLambda(
    private val scope: CoroutineScope,
    private val block: Function3<*, *, *, *>,
    private val onTap: (Offset) -> Unit,
    private val callbacks: GestureConfig,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(arg: AwaitPointerEventScope) {
        // UNDISPATCHED runs the start block in the current thread up to its first suspension, so
        // it begins before awaitFirstDown suspends. The returned job is passed to each later
        // launchJob call.
        val deferredJob =
            scope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = PressStartBlock(callbacks, null, 0),
            )

        val firstDown =
            PointerHelpers.awaitFirstDown(
                arg,
                null,
                3,
            )
        firstDown.consume()

        // Comparing with the shared empty handler skips the launch when no real press handler was
        // supplied.
        if (block != PointerHelpers.emptyPressHandler) {
            PointerHelpers.launchJob(
                scope,
                deferredJob,
                SettingSectionContent(block, callbacks, firstDown, null),
            )
        }

        val releaseEvent =
            PointerHelpers.awaitPointerPass(
                arg,
                PointerEventPass.Main,
            )

        // A null result chains variant 0 and never calls onTap. A release consumes the event,
        // chains variant 1 and then reports its position.
        if (releaseEvent == null) {
            PointerHelpers.launchJob(
                scope,
                deferredJob,
                CallbackWrapper(callbacks, null, 0),
            )
        } else {
            releaseEvent.consume()
            PointerHelpers.launchJob(
                scope,
                deferredJob,
                CallbackWrapper(callbacks, null, 1),
            )
            onTap.invoke(releaseEvent.position)
        }
    }
}
