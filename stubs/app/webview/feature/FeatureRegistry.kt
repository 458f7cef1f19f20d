// Stand-in for androidx.webkit's feature registry (WebViewFeatureInternal, ApiFeature, renamed by
// R8) and its glue (the provider factory and its holder, the JS reply peer), as far as
// app/net/NetUtils.kt and the inlined webkit files in app/webview name them (no job reaches them).
package app.webview.feature

import android.webkit.WebView
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

interface Feature {
    fun isSupportedByWebView(): Boolean
}

abstract class FeatureBase(val name: String) : Feature {
    constructor(name: String, key: String) : this(name)

    open fun isSupportedByPlatform(): Boolean = TODO()
    open fun isSupported(): Boolean = TODO()
    open fun isEnabled(): Boolean = TODO()
    override fun isSupportedByWebView(): Boolean = TODO()

    companion object {
        @JvmField
        val allFeatures: MutableSet<Feature> = HashSet()
    }
}

abstract class FeatureFlag(name: String) : FeatureBase(name) {
    constructor(name: String, key: String, version: Int) : this(name)
}

object CachedValue {
    lateinit var feature: FeatureFlag
    lateinit var messagePayload: FeatureFlag
    lateinit var multiProcess: FeatureFlag

    @JvmStatic fun unsupported(): RuntimeException = TODO()
}

interface ProviderFactory {
    fun createWebView(view: WebView): WebViewProviderBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
    fun getProfileStore(): ProfileStoreBoundaryInterface
    fun getSupportedFeatureNames(): Array<String>
}

object ProviderHolder {
    lateinit var factory: ProviderFactory
}

class KeyProvider
