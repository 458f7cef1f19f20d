/*
 * Handles a failure or cancel signal for a dialog: on invoke it casts the argument to a Throwable,
 * resets the DialogState held in the shared MutableState, then passes that same Throwable on to
 * the wrapped callback.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelCallback implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public CancelCallback(Function1 function1, MutableState mutableState, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Throwable error = (Throwable) arg;
        // Both kinds reset before forwarding, so the callback always sees a dialog that has
        // already been reset.
        switch (kind) {
            case 0:
                ((DialogState) this.state.getValue()).reset();
                this.callback.invoke(error);
                return Unit.INSTANCE;
            default:
                ((DialogState) this.state.getValue()).reset();
                this.callback.invoke(error);
                return Unit.INSTANCE;
        }
    }
}
