// Stands for: private saver lambdas of ui-text's Savers.android.kt and TextFieldValue's saver as
// R8 named them (see TextSavers).
package app.compat;

import androidx.compose.runtime.saveable.SaverScope;

public final class Savers_androidKt {
    private Savers_androidKt() {
    }

    public static Object d(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object i(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object g(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object e(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    public static Object c(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
    /** TextFieldValue's saver. */
    public static Object a(SaverScope scope, Object value) { return TextSavers.save(scope, value); }
}
