/*
 * Records a successful name resolution, pairing the name as given with the result. getDescription
 * joins both as "Resolved <name> to <result>", and toMap lists both under extras.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class ServerResolutionSuccessEvent implements ProxyEvent {
    public final long timestamp;
    public final String unresolvedServer;
    public final String resolvedServer;

    /**
     * The timestamp comes last here, after the two names.
     */
    public ServerResolutionSuccessEvent(String unresolvedServer, String resolvedServer, long timestamp) {
        this.timestamp = timestamp;
        this.unresolvedServer = unresolvedServer;
        this.resolvedServer = resolvedServer;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SERVER_RESOLUTION_SUCCESS;
    }

    @Override
    public final Long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getDescription() {
        // E.g. names a and b give "Resolved a to b"; a null on either side prints as null.
        return "Resolved " + this.unresolvedServer + " to " + this.resolvedServer;
    }

    @Override
    public final HashMap toMap() {
        HashMap ret = new HashMap();
        ret.put("sessionStateEventType", ProxyEventType.SERVER_RESOLUTION_SUCCESS);
        ret.put("description", getDescription());
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        extras.put("unresolvedServer", unresolvedServer);
        // The result is stored under the key server, not resolvedServer, while the input keeps the
        // key unresolvedServer.
        extras.put("server", resolvedServer);
        ret.put("extras", extras);
        return ret;
    }

}
