/*
 * Records that resolution of a server name has begun, keeping the name as given. getDescription
 * prefixes it with "Resolving ", and toMap repeats the raw name under extras, using the same key
 * as the failure and success events.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class ServerResolutionStartedEvent implements ProxyEvent {
    public final long timestamp;
    public final String unresolvedServer;

    public ServerResolutionStartedEvent(long timestamp, String unresolvedServer) {
        this.timestamp = timestamp;
        this.unresolvedServer = unresolvedServer;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SERVER_RESOLUTION_STARTED;
    }

    @Override
    public final Long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getDescription() {
        // A null name still produces text, e.g. "Resolving null", because concatenation converts
        // null to a string.
        return "Resolving " + this.unresolvedServer;
    }

    @Override
    public final HashMap toMap() {
        HashMap ret = new HashMap();
        ret.put("sessionStateEventType", ProxyEventType.SERVER_RESOLUTION_STARTED);
        ret.put("description", getDescription());
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        // Same key as in the started, failed and success events, so a consumer can match the three
        // by name.
        extras.put("unresolvedServer", unresolvedServer);
        ret.put("extras", extras);
        return ret;
    }

}
