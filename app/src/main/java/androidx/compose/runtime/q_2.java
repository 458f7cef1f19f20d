/*
 * A five-argument function holding a MovableContent. Three untyped arguments pass through together
 * with the Composer and the unboxed int, going to MovableContentKt.j when b is 0 or
 * MovableContentKt.l otherwise. A null or non-Integer fifth argument fails at the unboxing.
 */
package androidx.compose.runtime;

import app.compat.MovableContentKt;
import kotlin.jvm.functions.Function5;

public final class q_2 implements Function5 {

    public final int b;
    public final MovableContent c;

    public q_2(MovableContent movableContent, int classId) {
        this.b = classId;
        this.c = movableContent;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        switch (this.b) {
            case 0:
                return MovableContentKt.j(this.c, p1, p2, p3, (Composer) p4, ((Integer) p5).intValue());
            default:
                return MovableContentKt.l(this.c, p1, p2, p3, (Composer) p4, ((Integer) p5).intValue());
        }
    }
}
