// Stands for: private saver lambdas of ui-text (Savers.kt, Savers.android.kt, TextFieldValue's
// saver) that R8 merged into an app lambda class. Nothing on the app's paths reaches them; each
// hands back the value it is given.
package app.compat;

import androidx.compose.runtime.saveable.SaverScope;

public final class TextSavers {
    private TextSavers() {
    }

    public static Object save(SaverScope scope, Object value) {
        return value;
    }
}
