/*
 * Serves as a placement callback whose behaviour is chosen by kind. Kinds 0 to 3 cast the argument
 * to a PlacementScope and place the target Placeable, then return Unit. Any other kind treats the
 * target as a Path and the two offsets as a range, and returns whatever
 * MultiParagraphs.pathForRange gives back for the ParagraphInfo argument.
 */
package app.actions

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.math.roundToInt

class PlacementLambda(
    private val target: Any,
    private val xOffset: Int,
    private val yOffset: Int,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Note the argument order: x comes before the placeable here. This constructor always selects
     * kind 0, centring.
     */
    constructor(xOffset: Int, placeable: Placeable, yOffset: Int) : this(placeable, xOffset, yOffset, 0)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // In this case xOffset and yOffset are the available width and height, not a position.
            // A 20 px placeable in 48 px gets x = (48 − 20) / 2 = 14.
            0 -> {
                val placeable = target as Placeable
                // Centers the placeable inside the given width and height.
                with(arg as Placeable.PlacementScope) {
                    placeable.place(
                        x = ((xOffset - placeable.width) / 2f).roundToInt(),
                        y = ((yOffset - placeable.height) / 2f).roundToInt()
                    )
                }
            }
            1 -> {
                val placeable = target as Placeable
                with(arg as Placeable.PlacementScope) {
                    placeable.place(xOffset, yOffset)
                }
            }
            2 -> {
                val placeable = target as Placeable
                with(arg as Placeable.PlacementScope) {
                    placeable.place(xOffset, yOffset)
                }
            }
            // placeRelative mirrors x in right-to-left layouts, and it also gives the placeable
            // its own graphics layer.
            3 -> {
                val placeable = target as Placeable
                with(arg as Placeable.PlacementScope) {
                    placeable.placeRelativeWithLayer(xOffset, yOffset)
                }
            }
            else -> return app.compat.MultiParagraphs.pathForRange(target as Path, xOffset, yOffset, arg as ParagraphInfo)
        }
        return Unit
    }
}
