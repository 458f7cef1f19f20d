/*
 * Two pointer-input helpers for Compose gesture blocks: one handles a single press and release,
 * and the other reports on every pointer event whether it fails SessionCardContent.matches.
 */
package app.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import app.ui.SessionCardContent

suspend fun AwaitPointerEventScope.pointerGestureDown(onDown: (Offset) -> Unit) {
    val down = awaitFirstDown()
    // The down is consumed before onDown runs; the up is consumed too, but cancellation returns
    // null, so nothing is consumed then.
    down.consume()
    onDown(down.position)
    waitForUpOrCancellation(PointerEventPass.Main)?.consume()
}

suspend fun AwaitPointerEventScope.pointerGestureTrack(onChange: (Boolean) -> Unit) {
    // Events are read in the Initial pass, before child handlers see them; the loop never exits
    // and stops only when the enclosing coroutine is cancelled.
    var event = awaitPointerEvent(PointerEventPass.Initial)
    while (true) {
        onChange(!SessionCardContent.matches(event))
        event = awaitPointerEvent(PointerEventPass.Initial)
    }
}
