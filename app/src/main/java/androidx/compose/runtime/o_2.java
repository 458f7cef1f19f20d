/*
 * A three-argument function holding a Function4. It casts the first argument to Pair and the
 * second to Composer and unboxes the third, then calls MovableContentKt.k when b is 0 or
 * MovableContentKt.a otherwise. Unlike the sibling classes, the constructor takes the selector
 * first.
 */
package androidx.compose.runtime;

import app.compat.MovableContentKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class o_2 implements Function3 {

    public final int b;
    public final Function4 c;

    public o_2(int classId, Function4 function4) {
        this.b = classId;
        this.c = function4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.b) {
            case 0:
                return MovableContentKt.k(this.c, (Pair) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return MovableContentKt.a(this.c, (Pair) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
