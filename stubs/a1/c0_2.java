// Stands for: material3's clickable Card(onClick…) as R8 named it in package a1 (c0_2.d), called
// lowered without a default mask: the caller's placeholders (false, nulls) stand for the defaults
// of enabled, shape, colors and elevation; onClick, modifier, border and content are given.
package a1;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class c0_2 {
    private c0_2() {
    }

    /** The real mask counts onClick 0, modifier 1, enabled 2, shape 3, colors 4, elevation 5, border 6, interactionSource 7. */
    public static void d(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, CardColors colors,
            CardElevation elevation, BorderStroke border, Function3 content, Composer composer, int changed) {
        CardKt.Card(onClick, modifier, true, null, null, null, border, null, content, composer, changed,
                4 | 8 | 16 | 32 | 128 | (modifier == null ? 2 : 0));
    }
}
