/*
 * Compose Density fixed at 1 for both density and font scale, so one dp equals one pixel.
 */
package app.ui.scroll;

import androidx.compose.ui.unit.Density;

public final class FixedDensity implements Density {
    @Override
    public final float getDensity() {
        return 1.0f;
    }

    @Override
    public final float getFontScale() {
        return 1.0f;
    }
}
