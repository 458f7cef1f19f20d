/*
 * Draws a square checkbox and its mark into a DrawScope, reading the colours from Compose State on
 * every call so that colour changes show on the next draw. The box comes first, and the check path
 * goes on top of it. One three-point path morphs between a check shape and a flat line according
 * to progress. PathMeasure then cuts a leading part of that path, sized by startProgress, so the
 * mark appears to draw in. The Path, PathMeasure and segment in pathHolder are rewound and reused
 * on every frame.
 */
package app.actions

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.util.lerp
import app.animation.AnimatedFloat

class CheckboxDrawLambda(
    private val fromColor: State<Color>,
    private val toColor: State<Color>,
    private val borderStroke: Stroke,
    private val checkColor: State<Color>,
    private val startProgress: AnimatedFloat,
    private val progress: AnimatedFloat,
    private val checkStroke: Stroke,
    private val pathHolder: CheckPathHolder,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Draw the box
        val from = fromColor.value
        val to = toColor.value
        val radius = drawScope.run { Constants.boxCornerRadius.toPx() }
        // When both colours match, a single filled square covers both the fill and the border. Its
        // height is the width, so the box is always square.
        val light = from == to
        val border = borderStroke.width / 2f
        if (light) {
            // Only need to draw 1
            drawScope.drawRoundRect(
                color = from,
                size = Size(drawScope.size.width, drawScope.size.width),
                cornerRadius = CornerRadius(radius),
                style = Fill
            )
        } else {
            // With a stroke 2 px wide and a width of 100, the fill starts at (2,2) and is 96 px
            // square. Its corner radius is the outer radius minus 2, and never goes below 0.
            drawScope.drawRoundRect(
                color = from,
                topLeft = Offset(borderStroke.width, borderStroke.width),
                size = Size(drawScope.size.width - borderStroke.width * 2, drawScope.size.width - borderStroke.width * 2),
                cornerRadius = CornerRadius(Math.max(0f, radius - borderStroke.width)),
                style = Fill
            )
            // Redraw the border
            val borderRadius = radius - border
            // A stroke straddles its path, so insetting by half the stroke (1 px here) and
            // shrinking by the full stroke width keeps the outer edge of the border inside the
            // box.
            drawScope.drawRoundRect(
                to,
                topLeft = Offset(border, border),
                size = Size(drawScope.size.width - borderStroke.width, drawScope.size.width - borderStroke.width),
                cornerRadius = CornerRadius(borderRadius),
                style = borderStroke
            )
        }

        val checkProgress = (startProgress.value as Number).toFloat()
        val path = pathHolder.path.apply { rewind() }
        val width = drawScope.size.width
        val progressValue = (progress.value as Number).toFloat()

        // The coordinates are fractions of the width. At progress 0 the points (0.2,0.5),
        // (0.4,0.7) and (0.8,0.3) form a check. At progress 1 they become (0.2,0.5), (0.5,0.5) and
        // (0.8,0.5), a flat line.
        val offset1x = .2f * width
        val offset1y = lerp(.5f, .5f, progressValue) * width
        val offset2x = lerp(.4f, .5f, progressValue) * width
        val offset2y = lerp(.7f, .5f, progressValue) * width
        val offset3x = .8f * width
        val offset3y = lerp(.3f, .5f, progressValue) * width

        path.moveTo(offset1x, offset1y)
        path.lineTo(offset2x, offset2y)
        path.lineTo(offset3x, offset3y)

        pathHolder.measure.setPath(path, false)
        // The segment runs from the start of the path to checkProgress times its length, so 0
        // draws nothing and 1 draws the whole mark.
        pathHolder.measure.getSegment(
            0f,
            pathHolder.measure.length * checkProgress,
            pathHolder.segment.apply { rewind() },
            true
        )

        drawScope.drawPath(
            pathHolder.segment,
            checkColor.value,
            style = checkStroke
        )
    }
}
