/*
 * Holds two composable lambdas created once at class load, each with a fixed key and an untracked
 * body. The first body comes from ComposableSingletonBodies with argument 13.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-152007816, false, new ComposableSingletonBodies(13));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(798222777, false, new androidx.compose.runtime.changelist.a_2(3));
}
