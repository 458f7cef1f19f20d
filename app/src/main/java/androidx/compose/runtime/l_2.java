/*
 * A three-argument function that holds a Function6. On invoke it passes that function, the first
 * argument cast to Object[], the Composer and the unboxed int to MovableContentKt.d when b is 0,
 * or to MovableContentKt.n otherwise.
 */
package androidx.compose.runtime;

import app.compat.MovableContentKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class l_2 implements Function3 {

    public final int b;
    public final Function6 c;

    public l_2(Function6 function6, int classId) {
        this.b = classId;
        this.c = function6;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.b) {
            case 0:
                return MovableContentKt.d(this.c, (Object[]) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return MovableContentKt.n(this.c, (Object[]) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
