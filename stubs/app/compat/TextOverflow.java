// Stands for: ui-text's TextOverflow as Java sees its packed values (TextOverflow.Ellipsis is the
// int 2); the decompiled Java spells the getter's mangled name with underscores.
package app.compat;

public final class TextOverflow {
    public static final Companion Companion = new Companion();

    private TextOverflow() {
    }

    public static final class Companion {
        public int getClip_gIe3tQ8() {
            return 1;
        }

        public int getEllipsis_gIe3tQ8() {
            return 2;
        }

        public int getVisible_gIe3tQ8() {
            return 3;
        }
    }
}
