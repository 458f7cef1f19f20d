/*
 * Draws one of four banner composables as a composable body, chosen by variant and given only the
 * captured modifier. Each branch runs the same shouldExecute skip check on the low bits of changed
 * and emits trace events only while a trace is in progress. Each branch skips to the group end
 * when execution is not needed.
 */
package ads.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FallbackBannerSection implements Function2 {
   /**
    * 0, 1 and 2 each select their own banner; any other value, negative included, selects the
    * fourth banner.
    */
   public final int variant;
   public final Modifier $modifier;

   public FallbackBannerSection(Modifier modifier, int variant) {
      this.variant = variant;
      this.$modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer) composerObj;
            int changed = (Integer) changedObj;
            // changed & 3 equals 2 only when the low bits are binary 10, e.g. changed = 2 or 6,
            // and that passes false as the first argument. changed = 1 gives 1 & 3 = 1 and passes
            // true.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1256309738, changed, -1, "com.daldalix.everyproxy.ui.advertising.FallbackBanner.<anonymous> (FallbackBanner.kt:31)");
               }

               // Each banner is called with changed flags of 0 and no click action, since no
               // onClick is captured in this class.
               BraveBanner.show(this.$modifier, composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               // Moves the composer past this group without drawing, the path taken whenever
               // shouldExecute returns false.
               composer.skipToGroupEnd();
            }
            break;
         }
         case 1: {
            Composer composer = (Composer) composerObj;
            int changed = (Integer) changedObj;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1314049236, changed, -1, "com.daldalix.everyproxy.ui.advertising.FallbackBanner.<anonymous> (FallbackBanner.kt:33)");
               }

               DuckDuckGoBannerKt.DuckDuckGoBanner(this.$modifier, composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         case 2: {
            Composer composer = (Composer) composerObj;
            int changed = (Integer) changedObj;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-62442129, changed, -1, "com.daldalix.everyproxy.ui.advertising.FallbackBanner.<anonymous> (FallbackBanner.kt:38)");
               }

               NordVPNBannerKt.NordVPNBanner(this.$modifier, composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         default: {
            Composer composer = (Composer) composerObj;
            int changed = (Integer) changedObj;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(507829677, changed, -1, "com.daldalix.everyproxy.ui.advertising.FallbackBanner.<anonymous> (FallbackBanner.kt:40)");
               }

               NordPassBannerKt.NordPassBanner(this.$modifier, composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }
         }
      }

      // Every branch, drawn or skipped, ends here and returns Unit as the Function2 result.
      return Unit.INSTANCE;
   }
}
