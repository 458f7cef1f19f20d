// Stands for: ui-unit's Dp value class as lowered Java spells its mangled constructor: on the JVM
// a Dp is its float.
package app.compat;

public final class Dp {
    private Dp() {
    }

    public static float constructor_impl(float value) {
        return value;
    }
}
