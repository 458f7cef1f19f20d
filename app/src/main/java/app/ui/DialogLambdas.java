/*
 * Holds two composable lambdas created once at class load. Each pairs a fixed key with an
 * untracked body chosen by its int argument, 1 or 2.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1624777496, false, new androidx.compose.runtime.changelist.a_2(1));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1563016407, false, new androidx.compose.runtime.changelist.a_2(2));
}
