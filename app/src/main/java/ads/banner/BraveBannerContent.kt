package ads.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The Brave banner's content: its composable singleton. */
@Composable
fun BraveBannerContent() {
    BraveBannerLambdas.content(currentComposer, 0)
}
