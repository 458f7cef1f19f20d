/*
 * Function1 whose kind selects its job. Kinds 0 and 1 treat the argument as an index, fetch that
 * element from the list in inputHandler and return whatever the OneArgLambda in selectionState
 * returns for it. Any other kind treats the argument as a Compose key event and returns whether it
 * consumed that event.
 */
package app.ui;

import android.view.KeyEvent;

import app.compat.KeyEventType;
import app.compat.KeyEvent_androidKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class KeyEventHandler implements Function1 {
    public final int kind;
    public final Object selectionState;
    public final Object inputHandler;

    public KeyEventHandler(int kind, Object selectionState, Object inputHandler) {
        this.kind = kind;
        this.selectionState = selectionState;
        this.inputHandler = inputHandler;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) arg).intValue();
                // A negative or too-large index makes List.get throw IndexOutOfBoundsException
                // before the lambda runs.
                return ((OneArgLambda) this.selectionState).invoke(((List) this.inputHandler).get(intValue));
            case 1:
                int intValue2 = ((Number) arg).intValue();
                return ((OneArgLambda) this.selectionState).invoke(((List) this.inputHandler).get(intValue2));
            default:
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) arg).getNativeKeyEvent();
                boolean handled;
                // back key released while in selection mode
                if (((m0.c1_2) this.selectionState).a() == m0.n0_2.Selection && keyEvent.getKeyCode() == 4
                        && KeyEventType.equals_impl0(KeyEvent_androidKt.getType_ZmokQxo(keyEvent),
                        KeyEventType.Companion.getKeyUp_CS__XNY())) {
                    ((x0.b1_2) this.inputHandler).h(null);
                    // Returning true reports the back release as consumed to whoever dispatched
                    // the event.
                    handled = true;
                } else {
                    // Other keys, key-down events and states other than Selection fall through
                    // unhandled.
                    handled = false;
                }
                return Boolean.valueOf(handled);
        }
    }
}
