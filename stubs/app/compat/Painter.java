// Stands for: ui-graphics' Painter as lowered Java reads its stability flags ($stable): an
// abstract Painter carries none, so 0.
package app.compat;

public final class Painter {
    public static final int $stable = 0;

    private Painter() {
    }
}
