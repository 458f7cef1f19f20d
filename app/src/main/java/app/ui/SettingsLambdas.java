/*
 * Holds a single composable lambda built once at class load, with a fixed key and an untracked
 * body chosen by argument 5.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1897716612, false, new androidx.compose.runtime.changelist.a_2(5));
}
