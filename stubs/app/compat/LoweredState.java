// Stands for: runtime's rememberUpdatedState in the lowered form (explicit Composer and changed
// flags) that lowered Kotlin calls; it is the library's own JVM method.
package app.compat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class LoweredState {
    private LoweredState() {}

    public static State<Object> rememberUpdatedState(Object value, Composer composer, int changed) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, changed);
    }
}
