/*
 * One class that stands for two inferred session states, chosen by the variant given at
 * construction. Variant 0 means the session completed and maps to CLIENT_DISCONNECTED. Any other
 * value means a handshake is inferred from data flowing and maps to TLS_READY. Every method
 * switches on variant in the same way, so getType, getDescription and toMap always agree on the
 * state.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.Collections;
import java.util.HashMap;

public final class InferredStateEvent implements ProxyEvent {
    public final int variant;
    public final long timestamp;

    /**
     * Parameter i becomes variant; e.g. (t, 0) reports CLIENT_DISCONNECTED, while (t, 1) or (t, 7)
     * both report TLS_READY.
     */
    public InferredStateEvent(long timestamp, int i) {
        this.variant = i;
        this.timestamp = timestamp;
    }

    @Override
    public final ProxyEventType getType() {
        // Only 0 is singled out; negative and positive non-zero values all fall to the default
        // branch.
        switch (this.variant) {
            case 0: {
                return ProxyEventType.CLIENT_DISCONNECTED;
            }

            default: {
                return ProxyEventType.TLS_READY;
            }
        }
    }

    @Override
    public final Long getTimestamp() {
        switch (this.variant) {
            case 0: {
                return timestamp;
            }

            default: {
                return timestamp;
            }
        }
    }

    @Override
    public final String getDescription() {
        switch (this.variant) {
            case 0: {
                return "Session completed";
            }

            default: {
                return "Handshake Inferred (Data Flowing)";
            }
        }
    }

    @Override
    public final HashMap toMap() {
        switch (this.variant) {
            case 0: {
                HashMap ret = new HashMap();
                ret.put("sessionStateEventType", ProxyEventType.CLIENT_DISCONNECTED);
                ret.put("description", "Session completed");
                ret.put("timestamp", timestamp);
                // Neither state carries extra data, so extras is the shared immutable empty map;
                // callers cannot add entries to it.
                ret.put("extras", Collections.EMPTY_MAP);
                return ret;
            }

            default: {
                HashMap ret = new HashMap();
                ret.put("sessionStateEventType", ProxyEventType.TLS_READY);
                ret.put("description", "Handshake Inferred (Data Flowing)");
                ret.put("timestamp", timestamp);
                ret.put("extras", Collections.EMPTY_MAP);
                return ret;
            }
        }
    }

}
