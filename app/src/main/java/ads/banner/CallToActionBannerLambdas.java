/*
 * Holds one composable lambda, built once when the class loads with tracking off, whose body is
 * ScreenComposableBodies variant 28.
 */
package ads.banner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ScreenComposableBodies;

public abstract class CallToActionBannerLambdas {
   public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-526906921, false, new ScreenComposableBodies(28));
}
