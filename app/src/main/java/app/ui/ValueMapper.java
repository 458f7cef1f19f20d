/*
 * Maps one value to another by id: 0 gives an Address's display address, 1 gives a ProxySession's
 * unresolvedServer, and any other id gives a ProxyEvent's map.
 */
package app.ui;

import app.session.ProxyEvent;
import app.session.ProxySession;

import com.daldalix.everyproxy.model.Address;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function {
    public final int id;

    public ValueMapper() {
        this.id = 2;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The cast depends on id, so an input of another type throws ClassCastException, and a
        // null input throws NullPointerException.
        switch (this.id) {
            case 0:
                return ((Address) obj).displayAddress();
            case 1:
                return ((ProxySession) obj).unresolvedServer;
            default:
                return ((ProxyEvent) obj).toMap();
        }
    }

    public ValueMapper(Function1 function, int id) {
        this.id = id;
    }
}
