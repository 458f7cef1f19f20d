// Stands for: private saver lambdas of ui-text's Savers.kt as R8 named them (see TextSavers).
package app.compat;

import androidx.compose.runtime.saveable.SaverScope;

/**
 * Every saver here returns its value unchanged, whereas ui-text's savers build saveable lists.
 */
public final class SaversKt {
    private SaversKt() {
    }

    public static Object R(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object V(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object r(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object e0(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object H(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object j(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object s(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
}
