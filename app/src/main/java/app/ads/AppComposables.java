/*
 * Holds one Compose lambda, created once when the class loads, with a fixed key and a
 * LambdaDispatcher built with 13 as its body.
 */
package app.ads;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ads.banner.LambdaDispatcher;

public abstract class AppComposables {
    public static final ComposableLambda contentLambda;

    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(
                1341306182,
                false,
                new LambdaDispatcher(13));
    }
}
