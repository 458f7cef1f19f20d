/*
 * Draws the traffic chart on a Canvas, remembering the drawer so it is rebuilt only when either
 * data list changes by equality.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun TrafficGraph(
    receivedData: List<Float>,
    sentData: List<Float>,
    modifier: Modifier
) {
    val drawer = remember(receivedData, sentData) { TrafficGraphDrawer(receivedData, sentData) }
    Canvas(modifier = modifier, onDraw = drawer)
}
