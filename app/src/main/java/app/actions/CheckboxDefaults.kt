/*
 * Supplies default checkbox colors: it resolves the twelve state colors from the current color
 * scheme's tokens, keeps the built set on that scheme, and exposes a fixed icon spacing.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.tokens.ColorSchemeKeys

object CheckboxDefaults {
    /**
     * Each disabled color that is not transparent uses the disabled token at 0.38 alpha, except
     * the checked disabled box, which uses the disabled container token at that alpha. The
     * unchecked box is transparent in both states.
     */
    @Composable
    fun colors(): CheckboxColorSet = with(LocalColorScheme.current) {
        // The built set is stored on the current color scheme, so the tokens are resolved once per
        // scheme. Later calls return the stored set even if the tokens change.
        checkboxColorSet ?: CheckboxColorSet(
            uncheckedCheckmarkColor = fromToken(ColorSchemeKeys.DisabledColor).copy(alpha = 0.38f),
            uncheckedBoxColor = Color.Transparent,
            uncheckedBorderColor = fromToken(ColorSchemeKeys.ContainerColor),
            uncheckedDisabledCheckmarkColor = Color.Transparent,
            uncheckedDisabledBorderColor = fromToken(ColorSchemeKeys.DisabledColor).copy(alpha = 0.38f),
            uncheckedDisabledBoxColor = Color.Transparent,
            checkedCheckmarkColor = fromToken(ColorSchemeKeys.CheckmarkColor),
            checkedBoxColor = fromToken(ColorSchemeKeys.ContainerColor),
            checkedBorderColor = fromToken(ColorSchemeKeys.BorderColor),
            checkedDisabledCheckmarkColor = fromToken(ColorSchemeKeys.DisabledColor).copy(alpha = 0.38f),
            checkedDisabledBoxColor = fromToken(ColorSchemeKeys.DisabledContainerColor).copy(alpha = 0.38f),
            checkedDisabledBorderColor = fromToken(ColorSchemeKeys.DisabledColor).copy(alpha = 0.38f)
        )
            .also {
                // The also block returns the set it stores, so the first call returns the same set
                // it caches.
                checkboxColorSet = it
            }
    }

    val IconSpacing = 2.dp
}
