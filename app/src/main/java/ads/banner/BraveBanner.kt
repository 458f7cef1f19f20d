/*
 * Renders a tappable, rounded white card around BraveBannerContent. It logs an impression through
 * BannerAnalytics when it enters composition. On each tap it logs a select event and then opens a
 * fixed web address.
 */
package ads.banner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp

/**
 * Promotional banner for the Brave browser.
 */
object BraveBanner {
    @JvmStatic
    @Composable
    fun show(modifier: Modifier) {
        val uriHandler = LocalUriHandler.current
        // Keyed on Unit, so the impression is logged once per entry into composition and not on
        // every recomposition.
        LaunchedEffect(Unit) { BannerAnalytics.logBannerImpression("Brave") }

        // The padding follows the caller's modifier, so it insets the card inside whatever size
        // the caller set.
        val cardModifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp)

        Surface(
            onClick = {
                BannerAnalytics.logBannerSelect("Brave")
                uriHandler.openUri("https://brave.com/")
            },
            modifier = cardModifier,
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
            tonalElevation = 4.dp,
            shadowElevation = 6.dp,
            border = BorderStroke(
                width = 0.5.dp,
                color = Color.Black.copy(alpha = 0.05f)
            ),
            content = { BraveBannerContent() },
        )
    }
}
