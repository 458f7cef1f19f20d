/*
 * A four-argument function holding a MovableContent. Two untyped arguments pass through, the third
 * is cast to Composer and the fourth is unboxed. The selector b picks MovableContentKt.m for 0 or
 * MovableContentKt.e for every other value.
 */
package androidx.compose.runtime;

import app.compat.MovableContentKt;
import kotlin.jvm.functions.Function4;

public final class p_2 implements Function4 {

    public final int b;
    public final MovableContent c;

    public p_2(MovableContent movableContent, int classId) {
        this.b = classId;
        this.c = movableContent;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.b) {
            case 0:
                return MovableContentKt.m(this.c, p1, p2, (Composer) p3, ((Integer) p4).intValue());
            default:
                return MovableContentKt.e(this.c, p1, p2, (Composer) p3, ((Integer) p4).intValue());
        }
    }
}
