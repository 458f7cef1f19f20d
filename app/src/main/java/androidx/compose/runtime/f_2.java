/*
 * A no-argument function that holds a ComposerImpl and, on invoke, passes it to ComposerImpl.b
 * when b is 0 or to ComposerImpl.a for any other b, returning that result.
 */
package androidx.compose.runtime;

import app.compat.ComposerImpl;
import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {

    public final int b;
    public final ComposerImpl c;

    public f_2(ComposerImpl composerImpl, int classId) {
        this.b = classId;
        this.c = composerImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return ComposerImpl.b(this.c);
            default:
                return ComposerImpl.a(this.c);
        }
    }
}
