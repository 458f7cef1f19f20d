package ads.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The upgrade banner's content: its composable singleton. */
@Composable
fun CallToActionBannerContent() {
    CallToActionBannerLambdas.content(currentComposer, 0)
}
