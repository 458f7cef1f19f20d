// Stands for: material3's TopAppBarSmallTokens colour keys (ColorSchemeKeyTokens) as R8 kept them.
package app.tokens

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

enum class BarColorTokens(val color: (ColorScheme) -> Color) {
    CONTAINER({ it.surface }),
    SCROLLED_CONTAINER({ it.surfaceContainer }),
    NAVIGATION_ICON({ it.onSurface }),
    TITLE({ it.onSurface }),
    ACTION_ICON({ it.onSurfaceVariant }),
    SUBTITLE({ it.onSurfaceVariant }),
}

/** material3's checkbox colour keys (CheckboxTokens) as R8 kept them. */
enum class ColorSchemeKeys { CheckmarkColor, ContainerColor, DisabledColor, BorderColor, DisabledContainerColor }
