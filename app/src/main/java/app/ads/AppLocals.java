/*
 * Declares two static composition locals, LocalAdFree and LocalPurchased, each of which takes its
 * default from its own DefaultValueLambda built with 3. Because they are static locals, providing
 * a new value recomposes everything beneath the provider.
 */
package app.ads;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import defaults.DefaultValueLambda;

public abstract class AppLocals {
    public static final ProvidableCompositionLocal LocalAdFree;
    public static final ProvidableCompositionLocal LocalPurchased;

    static {
        LocalAdFree = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueLambda(3));
        LocalPurchased = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueLambda(3));
    }
}
