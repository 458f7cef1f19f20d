// Stands for: material3 Card(modifier, shape, colors, elevation, border, content) as R8 named it
// (app.actions.Card.render), called from lowered Java.
package app.actions;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.compat.Lowered;

import kotlin.jvm.functions.Function3;

public final class Card {
    private Card() {
    }

    public static void render(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
            Function3 content, Composer composer, int changed, int defaults) {
        Lowered.card(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }
}
