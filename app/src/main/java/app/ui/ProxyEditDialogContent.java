/*
 * Runs the Compose skip check and, when the body runs, renders a Card whose content slot holds a
 * remembered ProxyEditForm lambda. The card's other four optional arguments stay null. The lambda
 * is rebuilt from the fields on each run, so the form sees the values this instance captured.
 */
package app.ui;

import app.actions.Card;
import androidx.compose.material3.SnackbarHostState;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import layout.SizeModifiers;

import com.daldalix.everyproxy.model.ProxyConfig;

/**
 * Wraps the edit form in a full-width card. All eleven captured values pass unchanged to
 * ProxyEditForm.
 */
public final class ProxyEditDialogContent implements Function2 {
    public final ProxyConfig config;
    public final Function0 action;
    /**
     * isNew and the other captured values are fixed for each instance, so a changed value needs a
     * new ProxyEditDialogContent.
     */
    public final boolean isNew;
    public final MutableState stateOne;
    public final MutableState stateTwo;
    public final Function0 callback;
    public final Context context;
    public final CoroutineScope scope;
    public final SnackbarHostState controller;
    public final String text;
    public final Function1 function;

    public ProxyEditDialogContent(ProxyConfig config, Function0 action, boolean isNew, MutableState stateOne, MutableState stateTwo, Function0 callback, Context context, CoroutineScope scope, SnackbarHostState controller, String text, Function1 function) {
        this.config = config;
        this.action = action;
        this.isNew = isNew;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.callback = callback;
        this.context = context;
        this.scope = scope;
        this.controller = controller;
        this.text = text;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Integer) changedObject).intValue();
        // The body is skipped when the low two bits of changed equal 2 and the composer permits
        // it, so the card and the form keep their last output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1477183189, changed, -1, "com.daldalix.everyproxy.ui.ProxyEditDialog.<anonymous> (ProxyEditDialog.kt:201)");
            }
            // rememberComposableLambda keeps one content lambda per key across recompositions and
            // updates it with the ProxyEditForm built here. Card therefore receives a stable
            // content argument, while the form still gets the current config, states, scope and
            // callbacks.
            Card.render(SizeModifiers.fillWidth(Modifier.Companion, 1.0f), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1371763401, true, new ProxyEditForm(this.config, this.action, this.isNew, this.stateOne, this.stateTwo, this.callback, this.context, this.scope, this.controller, this.text, this.function), composer, 54), composer, 196614, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
