// Stands for: compose-ui's AndroidDialog_androidKt facade (Dialog) as lowered Kotlin names it;
// forwards to the library's method.
package app.compat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AndroidDialog_androidKt {
    private AndroidDialog_androidKt() {
    }

    @SuppressWarnings("unchecked")
    public static void Dialog(Function0<Unit> onDismissRequest, DialogProperties properties,
            Function2 content, Composer composer, int changed, int defaults) {
        androidx.compose.ui.window.AndroidDialog_androidKt.Dialog(onDismissRequest, properties,
                (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed, defaults);
    }
}
