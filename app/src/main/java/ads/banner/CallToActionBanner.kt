/*
 * Renders a tappable, rounded card around CallToActionBannerContent, tinted with a color resource.
 * It logs an impression once per entry into composition. On each tap it logs a select event and
 * then runs the caller's onClick.
 */
package ads.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daldalix.everyproxy.R

/**
 * Call-to-action banner tinted with the app's blue-green color.
 */
object CallToActionBanner {
    @JvmStatic
    @Composable
    fun show(
        modifier: Modifier,
        onClick: () -> Unit,
    ) {
        LaunchedEffect(Unit) { BannerAnalytics.logBannerImpression("CallToAction") }

        val cardModifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp)

        // The select event is logged before onClick runs, so it is recorded even if onClick
        // navigates away or throws.
        Surface(
            onClick = {
                BannerAnalytics.logBannerSelect("CallToAction")
                onClick()
            },
            modifier = cardModifier,
            shape = RoundedCornerShape(16.dp),
            color = colorResource(R.color.subtle_blue_green_dark),
            tonalElevation = 4.dp,
            shadowElevation = 6.dp,
            content = { CallToActionBannerContent() },
        )
    }
}
