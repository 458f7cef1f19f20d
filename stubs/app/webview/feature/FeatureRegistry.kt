// Stand-in for androidx.webkit's feature registry (WebViewFeatureInternal, renamed by R8), only as far as app/net/NetUtils.kt names it (no job reaches it).
package app.webview.feature

interface Feature {
    fun isSupportedByWebView(): Boolean
}

abstract class FeatureBase(val name: String) : Feature {
    abstract fun isSupportedByPlatform(): Boolean

    companion object {
        @JvmField
        val allFeatures: MutableSet<Feature> = HashSet()
    }
}

abstract class FeatureFlag(name: String) : FeatureBase(name)

object CachedValue {
    lateinit var feature: FeatureFlag
}
