package ads.banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import g5.AdListener
import g5.AdRequest
import g5.AdSize
import g5.AdView
import g5.LoadAdError

/**
 * Canonical AdMob banner rendering primitive.
 *
 * The [AdView] is paused and resumed with the host's lifecycle owner
 * (typically an Activity) and destroyed when the banner leaves composition.
 */
object AdMobBanner {

    /**
     * Emits one AdView and reports its load result through onAdLoaded and onAdFailedToLoad.
     */
    @Composable
    fun show(
        adSize: AdSize,
        onAdLoaded: () -> Unit,
        onAdFailedToLoad: (LoadAdError) -> Unit
    ) {
        // This is your ad unit ID. You need to replace it.
        val adUnitId = "ca-app-pub-0000000000000000/0000000000"
        val context = LocalContext.current

        // Tie the ad view to the host's lifecycle owner.
        val lifecycleOwner = LocalLifecycleOwner.current

        // Create an AdView that can be stored and managed
        val adView = remember {
            // remember has no keys, so the ad unit ID and size from the first composition stay for
            // the view's life. A later adSize is never applied.
            AdView(context).apply {
                this.adUnitId = adUnitId
                this.setAdSize(adSize)
            }
        }

        // Manage the lifecycle of the AdView
        DisposableEffect(lifecycleOwner) {
            // Only resume and pause are forwarded to the view. Every other lifecycle event is
            // ignored.
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> adView.resume()
                    Lifecycle.Event.ON_PAUSE -> adView.pause()
                    else -> {}
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)

            // The observer is removed before destroy, so no later resume or pause reaches the
            // destroyed view.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                adView.destroy()
            }
        }

        val modifier = Modifier.fillMaxWidth(fraction = 1.0f)
        AndroidView(
            factory = {
                adView.apply {
                    // The listener is set before loadAd, so this request's result reaches the
                    // callbacks.
                    adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            onAdLoaded()
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {
                            onAdFailedToLoad(error)
                        }
                    }
                    // factory runs only when AndroidView creates its view, so one request is made
                    // per created view.
                    loadAd(AdRequest.Builder().build())
                }
            },
            modifier = modifier
        )
    }
}
