package ads.banner;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NordVPNBannerLambdas {
   /**
    * Composable content created once; the fixed key keeps its identity stable across
    * recompositions.
    */
   public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(201991847, false, new LambdaDispatcher(1));
}
