/*
 * Records an incoming SOCKS4 connect request, keeping the command, the user id and the destination
 * as strings. The description is always "Connect request" whatever the command holds, and toMap
 * lists all three values under extras.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class Socks4ConnectRequestEvent implements ProxyEvent {
    public final long timestamp;
    public final String command;
    public final String userId;
    public final String destination;

    public Socks4ConnectRequestEvent(long timestamp, String command, String userId, String destination) {
        this.timestamp = timestamp;
        this.command = command;
        this.userId = userId;
        this.destination = destination;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SOCKS4_COMMAND_REQUEST;
    }

    @Override
    public final Long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getDescription() {
        // Fixed text; the command field does not affect it.
        return "Connect request";
    }

    @Override
    public final HashMap toMap() {
        HashMap ret = new HashMap();
        ret.put("sessionStateEventType", ProxyEventType.SOCKS4_COMMAND_REQUEST);
        ret.put("description", getDescription());
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        // All three values are put even when null, so the extras keys are always present.
        extras.put("command", command);
        extras.put("userId", userId);
        extras.put("destination", destination);
        ret.put("extras", extras);
        return ret;
    }

}
