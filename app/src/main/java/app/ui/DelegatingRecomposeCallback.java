/*
 * Restarts one of three proxy-edit sections with a captured ProxyFormState. Id 0 runs AutoStart,
 * id 1 runs BasicAuthentication, and any other id runs PowerSave.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingRecomposeCallback implements Function2 {
    public final int id;
    public final ProxyFormState state;
    public final int flags;

    /**
     * flags holds the changed bits of the original call, and id picks the section.
     */
    public DelegatingRecomposeCallback(ProxyFormState state, int flags, int id) {
        this.id = id;
        this.state = state;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (this.id) {
            case 0:
                // The changed argument from the composer is ignored. Instead, the captured flags
                // with bit 0 set go through updateChangedFlags; for example, flags 4 becomes 5
                // before that update.
                int autoStartFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProxyEditSectionsKt.AutoStart(this.state, composer, autoStartFlags);
                return Unit.INSTANCE;
            case 1:
                int authFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProxyEditSectionsKt.BasicAuthentication(this.state, composer, authFlags);
                return Unit.INSTANCE;
            default:
                int powerSaveFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProxyEditSectionsKt.PowerSave(this.state, composer, powerSaveFlags);
                return Unit.INSTANCE;
        }
    }
}
