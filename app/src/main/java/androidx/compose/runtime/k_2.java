/*
 * A three-argument function that holds a Kotlin function c and forwards it, with the invoke
 * arguments, to a MovableContentKt helper chosen by b. Cases 0 and 1 cast c to Function5 and the
 * first argument to Triple, then send them to i and f. Any other b casts c to Function3 and passes
 * the first argument unchanged to h.
 */
package androidx.compose.runtime;

import app.compat.MovableContentKt;
import kotlin.Function;
import kotlin.Triple;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class k_2 implements Function3 {

    public final int b;
    public final Function c;

    public k_2(Function function, int classId) {
        this.b = classId;
        this.c = function;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.b) {
            case 0:
                return MovableContentKt.i((Function5) this.c, (Triple) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return MovableContentKt.f((Function5) this.c, (Triple) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return MovableContentKt.h((Function3) this.c, p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
