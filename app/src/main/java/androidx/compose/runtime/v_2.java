/*
 * A no-argument function that holds a Recomposer and returns Recomposer.f of it when b is 0, or
 * Recomposer.a of it for any other b.
 */
package androidx.compose.runtime;

import app.compat.Recomposer;
import kotlin.jvm.functions.Function0;

public final class v_2 implements Function0 {

    public final int b;
    public final Recomposer c;

    public v_2(Recomposer recomposer, int classId) {
        this.b = classId;
        this.c = recomposer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return Recomposer.f(this.c);
            default:
                return Recomposer.a(this.c);
        }
    }
}
