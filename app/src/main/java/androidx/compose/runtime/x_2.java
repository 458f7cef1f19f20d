/*
 * A two-argument function that pairs a stored target c with both invoke arguments and calls one of
 * four helpers chosen by b. Cases 0 and 1 receive a Set and a Snapshot, sent along with a
 * Recomposer or a Channel. Case 2 unboxes the first argument as an int for ComposerKt.a with a
 * RememberManager. Any other b passes a Composer and an unboxed int to MovableContentKt.p.
 */
package androidx.compose.runtime;

import app.compat.ComposerKt;
import app.compat.MovableContentKt;
import app.compat.Recomposer;
import app.compat.Recomposer$recompositionRunner$2;
import app.compat.SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

public final class x_2 implements Function2 {

    public final int b;
    public final Object c;

    public x_2(Object target, int classId) {
        this.b = classId;
        this.c = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.b) {
            case 0:
                return Recomposer$recompositionRunner$2.a((Recomposer) this.c, (Set) p1, (Snapshot) p2);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.a((Channel) this.c, (Set) p1, (Snapshot) p2);
            case 2:
                return ComposerKt.a((RememberManager) this.c, ((Integer) p1).intValue(), p2);
            default:
                return MovableContentKt.p((MovableContent) this.c, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
