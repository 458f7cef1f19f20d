/*
 * Appends a BringIntoViewRequesterElement built from the given defaults after the existing
 * modifiers in the chain.
 */
package ui.bringintoview;

import androidx.compose.ui.Modifier;

public abstract class BringIntoViewModifierKt {
    public static final Modifier bringIntoViewModifier(Modifier modifier, BringIntoViewRequest defaults) {
        return modifier.then(new BringIntoViewRequesterElement(defaults));
    }
}
