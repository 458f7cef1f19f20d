/*
 * Draws the call-to-action banner as a composable body with the captured modifier and click
 * action, after a Compose skip check. The variant only changes which trace key and label are
 * reported while tracing. Every branch renders the same banner and returns Unit.
 */
package ads.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FallbackBannerContent implements Function2 {
   /**
    * Picks the trace key and label: 0, 1 and 2 each have their own, and any other value uses the
    * last branch.
    */
   public final int variant;
   public final Modifier $modifier;
   public final Function0 $onClick;

   public FallbackBannerContent(Modifier modifier, Function0 onClick, int variant) {
      this.variant = variant;
      this.$modifier = modifier;
      this.$onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer) composerObj;
            int changed = (Integer) changedObj;
            // The first argument is false only when the low two bits of changed are binary 10. For
            // changed = 6, 6 & 3 = 2 gives false, while changed = 0 or 3 gives true. When
            // shouldExecute returns false, the branch skips to the group end instead of drawing.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Start and end trace events are emitted only while a trace is in progress; the
               // banner is drawn either way.
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-394005577, changed, -1, "com.daldalix.everyproxy.ui.advertising.FallbackBanner.<anonymous> (FallbackBanner.kt:30)");
               }

               // Passes 0 as the changed flags instead of forwarding changed, so the banner gets
               // no change information from this caller.
               CallToActionBanner.show(this.$modifier, this.$onClick, composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               // Moves the composer past this group's contents without drawing the banner.
               composer.skipToGroupEnd();
            }
            break;
         }
         case 1: {
            Composer composer = (Composer) composerObj;
            int changed = (Integer) changedObj;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-2118613899, changed, -1, "com.daldalix.everyproxy.ui.advertising.FallbackBanner.<anonymous> (FallbackBanner.kt:32)");
               }

               CallToActionBanner.show(this.$modifier, this.$onClick, composer, 0);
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
                  ComposerKt.traceEventStart(-347578032, changed, -1, "com.daldalix.everyproxy.ui.advertising.FallbackBanner.<anonymous> (FallbackBanner.kt:37)");
               }

               CallToActionBanner.show(this.$modifier, this.$onClick, composer, 0);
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
                  ComposerKt.traceEventStart(222693774, changed, -1, "com.daldalix.everyproxy.ui.advertising.FallbackBanner.<anonymous> (FallbackBanner.kt:39)");
               }

               CallToActionBanner.show(this.$modifier, this.$onClick, composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }
         }
      }

      return Unit.INSTANCE;
   }
}
