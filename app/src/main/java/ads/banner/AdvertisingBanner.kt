/*
 * Chooses between an adaptive AdMob banner and FallbackBanner inside a box with a thin top
 * divider. show derives an AdSize from the screen and composes the fallback on the first frame. It
 * switches to AdMobBanner.show once two LaunchedEffects set their flags, provided ads are allowed.
 * The load callbacks write loadState, and a FAILED state brings the fallback back for as long as
 * this composable stays composed.
 */
package ads.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ads.AppLocals
import g5.AdSize

/**
 * Adaptive AdMob banner with a promotional fallback banner, shown when ads
 * are not allowed or the ad failed to load.
 */
object AdvertisingBanner {

    @Composable
    fun show(
        modifier: Modifier = Modifier,
        /** Called when the CTA fallback banner is tapped. */
        ctaOnClick: () -> Unit,
    ) {
        val context = LocalContext.current
        val configuration = LocalConfiguration.current
        val adsAllowed = AppLocals.LocalAdFree.current as Boolean
        // Starts at LOADING so the ad branch can compose at all. It is never reset, so after one
        // FAILED the ad is not requested again in this composition.
        var loadState by remember { mutableStateOf(LoadState.LOADING) }
        var isFallbackBannerShowing by remember { mutableStateOf(false) }

        var ctaHasBeenInviewed by remember { mutableStateOf(false) }

        // Recomputed only when the screen width changes. Example: 360 dp wide and 800 dp high
        // gives a cap of min(150, 160) = 150 and a scaled value of round(112.5) = 113, kept at
        // least 100 before the cap and at least 50 after it, so AdSize(360, 113). At 400 dp high
        // the cap drops to 80, giving AdSize(360, 80).
        val adSize = remember(configuration.screenWidthDp) {
            val screenWidthDp = configuration.screenWidthDp
            val resources = (context.applicationContext ?: context).resources
            val displayMetrics = resources?.displayMetrics
            // Screen height in dp, or -1 when the display metrics are unavailable
            val screenHeightDp = if (resources != null && displayMetrics != null && resources.configuration != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }
            val size = if (screenHeightDp == -1) {
                AdSize.k
            } else {
                val maxHeight = Math.min(150, Math.round(screenHeightDp * 0.2f))
                val height = Math.max(Math.min(Math.max(100, Math.round(screenWidthDp / 320.0f * 100.0f)), maxHeight), 50)
                AdSize(screenWidthDp, height)
            }
            size.d = true
            size
        }

        // Both flags start false and become true only after the first composition, so the first
        // frame always shows the fallback.
        LaunchedEffect(Unit) { ctaHasBeenInviewed = true }

        LaunchedEffect(Unit) { isFallbackBannerShowing = true }

        // Both branches share this slot, whose height comes from adSize.b.
        val adModifier = Modifier.fillMaxWidth(fraction = 1.0f)
            .height(adSize.b.dp)
            .background(color = Color.Transparent)

        Box(
            modifier = adModifier,
            contentAlignment = Alignment.Center
        ) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.TopCenter),
                thickness = 0.5.dp
            )
            // The AdMob banner shows only if ads are allowed, isFallbackBannerShowing is true,
            // ctaHasBeenInviewed is true (the fallback had the first frame) and the load has not
            // failed. Otherwise the fallback shows.
            if (!adsAllowed || !isFallbackBannerShowing || !ctaHasBeenInviewed || !(loadState == LoadState.LOADING || loadState == LoadState.LOADED)) {
                // Taking this branch removes AdMobBanner.show from composition, which destroys its
                // AdView.
                FallbackBanner(
                    modifier = Modifier.fillMaxWidth(fraction = 1.0f).height(90.dp),
                    ctaOnClick = ctaOnClick
                )
            } else {
                AdMobBanner.show(
                    adSize = adSize,
                    onAdLoaded = { loadState = LoadState.LOADED },
                    onAdFailedToLoad = { loadState = LoadState.FAILED }
                )
            }
        }
    }

}
