/*
 * Re-invokes one of three banner composables with a captured modifier, click action and
 * changed-flags value, the branch chosen by variant. Each call to invoke rebuilds the flags from
 * the captured value and ignores its own second argument.
 */
package ads.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BannerContentLambda implements Function2 {
   /**
    * Selects the banner: 0 and 1 pick two fixed banners, and any other value picks the fallback
    * banner.
    */
   public final int variant;
   public final Modifier $modifier;
   public final Function0 $onClick;
   public final int $$changed;

   public BannerContentLambda(Modifier modifier, Function0 function, int changed, int variant) {
      this.variant = variant;
      this.$modifier = modifier;
      this.$onClick = function;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer) composerObj;
            // ORing in 1 sets the lowest bit before the flags go to updateChangedFlags; for a
            // captured value of 6, the call receives 7.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            AdvertisingBanner.INSTANCE.show(this.$modifier, this.$onClick, composer, updatedFlags, 0);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) composerObj;
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            CallToActionBanner.show(this.$modifier, this.$onClick, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) composerObj;
            FallbackBannerKt.FallbackBanner(this.$modifier, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
         }
      }
   }
}
