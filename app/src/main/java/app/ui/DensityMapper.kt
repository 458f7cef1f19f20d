/*
 * Converts layout sizes between pixels and Dp into a shared Compose state, or builds a magnifier
 * modifier, with the mode choosing which. Mode 1 wires itself back in: it creates a mode-2
 * DensityMapper over the same state as the magnifier's size-change handler. The state therefore
 * holds a Dp from mode 0 or an IntSize from mode 2, whichever wrote last.
 */
package app.ui

import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import app.actions.CallbackWrapper
import theme.MagnifierImpl
import theme.MagnifierImplApi28
import theme.MagnifierImplDefault
import theme.MagnifierModifier
import theme.MagnifierSupport

class DensityMapper(
    private val density: Density,
    private val state: MutableState<Any?>,
    private val mode: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (mode) {
            // Stores the measured height in Dp
            0 -> {
                // Expects LayoutCoordinates and turns the pixel height into Dp; for example, 300
                // px at density 2 gives 150.dp.
                state.value = Dp(with(density) {
                    ((value as androidx.compose.ui.layout.LayoutCoordinates)
                        .size.height).toDp().value
                })
                return Unit
            }
            // Builds a magnifier modifier whose source center comes from the callback
            1 -> {
                val callback = value as () -> Unit
                val modifier: Modifier = Modifier
                val sourceCenter = CallbackWrapper(2, callback)
                val onSizeChanged = DensityMapper(density, state, 2)
                // Below the supported API level this throws, so the caller gets no modifier at
                // all.
                if (!MagnifierSupport.isSupported()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // Exactly API 28 takes the API 28 implementation; every later level takes the
                // default one.
                val factory: MagnifierImpl =
                    if (Build.VERSION.SDK_INT == 28) MagnifierImplApi28 else MagnifierImplDefault
                val size = DpSize.Unspecified
                val cornerRadius = Dp.Unspecified
                val elevation = Dp.Unspecified
                return if (MagnifierSupport.isSupported()) modifier.then(
                    MagnifierModifier(sourceCenter, onSizeChanged, size, cornerRadius, elevation, factory)
                ) else modifier
            }
            // Stores the size converted to pixels
            else -> {
                val size = value as androidx.compose.ui.unit.DpSize
                // roundToPx rounds to the nearest pixel: 10.3.dp at density 2 is 20.6 px, stored
                // as 21.
                state.value = with(density) {
                    androidx.compose.ui.unit.IntSize(
                        width = size.width.roundToPx(),
                        height = size.height.roundToPx()
                    )
                }
                return Unit
            }
        }
    }
}
