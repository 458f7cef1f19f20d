/*
 * Turns two traffic series into canvas drawing. Both series share one vertical scale and are
 * plotted as filled line charts mirrored about a horizontal axis at mid-height, with sent above
 * and received below. The drawer class is itself the draw lambda, so TrafficGraph passes an
 * instance straight to Canvas. A second lambda class places measured layout children at fixed or
 * lazily supplied offsets.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class TrafficGraphDrawer(
    private val receivedData: List<Float>,
    private val sentData: List<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope): Unit = with(drawScope) {
        val width = size.width
        // Half the canvas height is both the axis position and the room each series has to grow
        // into.
        val height = size.height / 2
        // With fewer than two points in either series nothing is drawn, not even the axis, and the
        // division for xStep never sees zero.
        if (receivedData.size < 2 || sentData.size < 2) return@with
        // The floor of 1 keeps yScale finite when every value is zero or below one.
        val maxValue = (receivedData + sentData).maxOrNull()?.coerceAtLeast(1f) ?: 1f
        // Point spacing comes from the received count, so for a width of 300 and 4 points each
        // step is 100.
        val xStep = width / (receivedData.size - 1)
        // The peak value reaches 80% of the half-height; for a height of 100 and a max of 10,
        // yScale is 8, so a sent value of 5 sits at y 60.
        val yScale = (height * 0.8f) / maxValue
        val receivedColor = TrafficColors.received
        val sentColor = TrafficColors.sent
        val receivedFillColor = receivedColor.copy(alpha = 0.3f)
        val sentFillColor = sentColor.copy(alpha = 0.3f)
        val axisColor = Color.Gray.copy(alpha = 0.5f)
        drawLine(axisColor, Offset(0f, height), Offset(width, height), strokeWidth = 2f)
        // Sent traffic is drawn above the axis
        if (sentData.isNotEmpty()) {
            val sentPath = Path()
            val sentFillPath = Path()
            sentData.forEachIndexed { index, value ->
                val x = index * xStep
                val y = height - value * yScale
                if (index == 0) {
                    sentPath.moveTo(x, y)
                    // The fill path starts on the axis so that, once closed, it encloses the area
                    // between curve and axis.
                    sentFillPath.moveTo(x, height)
                    sentFillPath.lineTo(x, y)
                } else {
                    sentPath.lineTo(x, y)
                    sentFillPath.lineTo(x, y)
                }
            }
            // Dropping back to the axis at the last x closes the fill region along the axis.
            sentFillPath.lineTo((sentData.size - 1) * xStep, height)
            sentFillPath.close()
            drawPath(sentFillPath, sentFillColor)
            drawPath(sentPath, sentColor, style = Stroke(width = 5f))
        }
        // Received traffic is drawn below the axis
        if (receivedData.isNotEmpty()) {
            val receivedPath = Path()
            val receivedFillPath = Path()
            receivedData.forEachIndexed { index, value ->
                val x = index * xStep
                // Adding instead of subtracting plots received values downward from the axis, so a
                // value of 5 with yScale 8 lands at y 140.
                val y = height + value * yScale
                if (index == 0) {
                    receivedPath.moveTo(x, y)
                    receivedFillPath.moveTo(x, height)
                    receivedFillPath.lineTo(x, y)
                } else {
                    receivedPath.lineTo(x, y)
                    receivedFillPath.lineTo(x, y)
                }
            }
            receivedFillPath.lineTo((receivedData.size - 1) * xStep, height)
            receivedFillPath.close()
            drawPath(receivedFillPath, receivedFillColor)
            drawPath(receivedPath, receivedColor, style = Stroke(width = 5f))
        }
    }
}

/**
 * Places each fixed-offset child first, then each provider-based child; a null list is skipped.
 */
class PlaceablesPlacement(
    private val placeables: List<Pair<Placeable, IntOffset>>?,
    private val offsetProviders: List<Pair<Placeable, (() -> IntOffset)?>>?
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope): Unit = with(scope) {
        if (placeables != null) {
            for (index in placeables.indices) {
                val (placeable, offset) = placeables[index]
                placeable.place(offset)
            }
        }
        if (offsetProviders != null) {
            for (index in offsetProviders.indices) {
                val (placeable, offsetProvider) = offsetProviders[index]
                // The provider is called at placement time, and a missing provider puts the child
                // at the origin.
                placeable.place(offsetProvider?.invoke() ?: IntOffset.Zero)
            }
        }
    }
}
