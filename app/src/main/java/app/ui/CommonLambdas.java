/*
 * Holds four composable lambdas created once when the class loads and shared by every caller. Each
 * pairs a fixed int key with an untracked body chosen by a small int argument.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CommonLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-102329233, false, new androidx.compose.runtime.changelist.a_2(6));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-800709672, false, new androidx.compose.runtime.changelist.a_2(7));
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-87511753, false, new androidx.compose.runtime.changelist.a_2(8));
    /**
     * The fourth body comes from ComposableSingletonBodies, not from the body class used by the
     * first three.
     */
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(-1233860200, false, new ComposableSingletonBodies(14));
}
