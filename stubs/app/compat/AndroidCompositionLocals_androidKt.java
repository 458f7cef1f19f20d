// Stands for: compose-ui's AndroidCompositionLocals_androidKt facade (LocalContext) as lowered
// Kotlin names it; forwards to the library's getter.
package app.compat;

import android.content.Context;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class AndroidCompositionLocals_androidKt {
    private AndroidCompositionLocals_androidKt() {
    }

    public static ProvidableCompositionLocal<Context> getLocalContext() {
        return androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext();
    }
}
