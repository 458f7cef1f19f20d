/*
 * A three-argument function holding a MovableContent. It passes that content, the untyped first
 * argument, the Composer and the unboxed int to MovableContentKt.b when b is 0, and to
 * MovableContentKt.g for any other b.
 */
package androidx.compose.runtime;

import app.compat.MovableContentKt;
import kotlin.jvm.functions.Function3;

public final class n_2 implements Function3 {

    public final int b;
    public final MovableContent c;

    public n_2(MovableContent movableContent, int classId) {
        this.b = classId;
        this.c = movableContent;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.b) {
            case 0:
                return MovableContentKt.b(this.c, p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return MovableContentKt.g(this.c, p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
