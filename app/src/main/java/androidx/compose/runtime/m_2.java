/*
 * A six-argument function holding a MovableContent. The first four arguments pass through untyped,
 * the fifth is cast to Composer and the sixth is unboxed to int. All of them go to
 * MovableContentKt.o when b is 0, or to MovableContentKt.c otherwise.
 */
package androidx.compose.runtime;

import app.compat.MovableContentKt;
import kotlin.jvm.functions.Function6;

public final class m_2 implements Function6 {

    public final int b;
    public final MovableContent c;

    public m_2(MovableContent movableContent, int classId) {
        this.b = classId;
        this.c = movableContent;
    }

    @Override // kotlin.jvm.functions.Function6
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        switch (this.b) {
            case 0:
                return MovableContentKt.o(this.c, p1, p2, p3, p4, (Composer) p5, ((Integer) p6).intValue());
            default:
                return MovableContentKt.c(this.c, p1, p2, p3, p4, (Composer) p5, ((Integer) p6).intValue());
        }
    }
}
