/*
 * Records that the proxy established its TCP connection to the target server, with an optional via
 * value. getDescription builds readable text from both, and toMap puts the description, the
 * timestamp and the raw server and via values into the common event layout.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class ProxyConnectedEvent implements ProxyEvent {
    public final long timestamp;
    public final String server;
    public final String via;

    /**
     * The timestamp comes last in this constructor, unlike most events in this package.
     */
    public ProxyConnectedEvent(String server, String via, long timestamp) {
        this.timestamp = timestamp;
        this.server = server;
        this.via = via;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.CONNECTED;
    }

    @Override
    public final Long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getDescription() {
        String description = "TCP Connection from Proxy to Server (" + this.server + ") Established";
        // With a null via the text ends at "Established". For example, server a:80 with via b
        // gives "TCP Connection from Proxy to Server (a:80) Established via (b)".
        if (this.via != null) {
            description = description + " via (" + this.via + ")";
        }
        return description;
    }

    @Override
    public final HashMap toMap() {
        HashMap ret = new HashMap();
        ret.put("sessionStateEventType", ProxyEventType.CONNECTED);
        ret.put("description", getDescription());
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        extras.put("server", server);
        // via is put even when null, so the key is always present in extras.
        extras.put("via", via);
        ret.put("extras", extras);
        return ret;
    }

}
