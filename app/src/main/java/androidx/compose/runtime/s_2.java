/*
 * A one-argument function that pairs a stored target c with the invoke argument and hands both to
 * one of eleven static helpers, picked by b. Cases 0 and 3 work with movable-content references,
 * case 1 with a StateReader, case 2 with an untyped target for ComposerImpl.e, and cases 4 and 5
 * with Recomposer helpers. Cases 6 to 9 and the default use the snapshot state implementations for
 * double, float, int, long and any object.
 */
package androidx.compose.runtime;

import app.compat.ComposerImpl;
import app.compat.MovableContentState;
import app.compat.NestedContentMap;
import app.compat.Recomposer;
import app.compat.SnapshotMutableDoubleStateImpl;
import app.compat.SnapshotMutableFloatStateImpl;
import app.compat.SnapshotMutableIntStateImpl;
import app.compat.SnapshotMutableLongStateImpl;
import app.compat.SnapshotMutableStateImpl;
import app.compat.SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1;
import kotlin.jvm.functions.Function1;

import state.StateReader;

public final class s_2 implements Function1 {

    public final int b;
    public final Object c;

    public s_2(Object target, int classId) {
        this.b = classId;
        this.c = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.b) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.c, (NestedMovableContent) p1);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((StateReader) this.c, p1);
            case 2:
                return ComposerImpl.e(this.c, p1);
            case 3:
                return MovableContentState.a((MovableContentState) this.c, (MovableContentStateReference) p1);
            case 4:
                return Recomposer.d((ControlledComposition) this.c, p1);
            case 5:
                return Recomposer.h((Recomposer) this.c, (Throwable) p1);
            case 6:
                // Cases 6 to 9 cast the argument to the matching box type. A value of another
                // boxed type therefore fails with ClassCastException instead of being converted,
                // while null passes the cast.
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.c, (Double) p1);
            case 7:
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.c, (Float) p1);
            case 8:
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.c, (Integer) p1);
            case 9:
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.c, (Long) p1);
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.c, p1);
        }
    }
}
