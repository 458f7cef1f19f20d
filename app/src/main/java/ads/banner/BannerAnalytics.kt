package ads.banner

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/**
 * Analytics plumbing for app-owned (non-AdMob) banner rendering. Holds the
 * [FirebaseAnalytics] instance so [BraveBanner] and [CallToActionBanner]
 * don't each re-declare it.
 */
object BannerAnalytics {
    /**
     * One FirebaseAnalytics instance is shared by every banner. It is fetched on first use of this
     * object.
     */
    val analytics: FirebaseAnalytics = Firebase.analytics
    /**
     * Uses select_content, with item_id set to the banner name.
     */
    @JvmStatic
    fun logBannerSelect(bannerName: String) {
        val bundle = Bundle().apply {
            putString("content_type", "Banner")
            putString("item_id", bannerName)
        }
        analytics.logEvent("select_content", bundle)
    }
    /**
     * ad_platform "Internal" marks an app-owned banner, with its name as ad_source.
     */
    fun logBannerImpression(bannerName: String) {
        val bundle = Bundle().apply {
            putString("ad_platform", "Internal")
            putString("ad_source", bannerName)
            putString("ad_format", "Banner")
        }
        analytics.logEvent("ad_impression", bundle)
    }
}
