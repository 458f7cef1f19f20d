// Stands for: compose-runtime's Updater value class as lowered Java spells its mangled statics
// (constructor-impl, set-impl): on the JVM an Updater is its Composer.
package app.compat;

import androidx.compose.runtime.Composer;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class Updater {
    private Updater() {
    }

    public static Composer constructor_impl(Composer composer) {
        return composer;
    }

    public static void set_impl_2(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
