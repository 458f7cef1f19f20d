/*
 * Serves as a click action that records which banner was selected and then opens that banner's
 * fixed address through the captured UriHandler.
 */
package ads.banner;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UriOpenAction implements Function0 {
   /**
    * 0, 1 and 2 pick their own banner; any other value falls to the last one.
    */
   public final int variant;
   public final UriHandler $uriHandler;

   public UriOpenAction(UriHandler uriHandler, int variant) {
      this.variant = variant;
      this.$uriHandler = uriHandler;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // Logging comes before openUri, so the selection is recorded even if opening the
            // address throws.
            BannerAnalytics.logBannerSelect("BraveBanner");
            this.$uriHandler.openUri("https://play.google.com/store/apps/details?id=com.brave.browser");
            break;
         case 1:
            BannerAnalytics.logBannerSelect("DuckDuckGoBanner");
            this.$uriHandler.openUri("https://html.duckduckgo.com");
            break;
         case 2:
            BannerAnalytics.logBannerSelect("NordPassBanner");
            this.$uriHandler.openUri("https://go.nordpass.io/aff_c?offer_id=488&aff_id=YOUR_AFFILIATE_ID&url_id=9356 ");
            break;
         default:
            BannerAnalytics.logBannerSelect("NordVPNBanner");
            this.$uriHandler.openUri("https://go.nordvpn.net/aff_c?offer_id=15&aff_id=YOUR_AFFILIATE_ID&url_id=902");
      }

      return Unit.INSTANCE;
   }
}
