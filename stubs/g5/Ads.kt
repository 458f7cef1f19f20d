// Stands for: Google Mobile Ads (com.google.android.gms.ads) as R8 named it (g5): AdSize, AdView,
// AdRequest, AdListener, LoadAdError; only the members the app calls. No ad network is reachable
// here: every request ends without an ad ("no fill"), reported on the main thread.
package g5

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdSize(@JvmField val a: Int, height: Int) {
    /** The height in dp. */
    @JvmField var b: Int = height
    /** Set by the adaptive-size helper. */
    @JvmField var d: Boolean = false

    companion object {
        /** AdSize.INVALID. */
        @JvmField val k = AdSize(0, 0)
    }
}

class LoadAdError(val code: Int, val message: String, val domain: String)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        }
    }

    fun resume() {}
    fun pause() {}
    fun destroy() {}
}
