/*
 * Records when a client's TCP handshake with the proxy began, as a CLIENT_CONNECTED event with a
 * fixed description. toMap uses the common event layout: type, description and timestamp at the
 * top level, and the client string under extras.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class ClientHandshakeStartedEvent implements ProxyEvent {
    public final long timestamp;
    public final String client;

    public ClientHandshakeStartedEvent(long timestamp, String client) {
        this.timestamp = timestamp;
        this.client = client;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.CLIENT_CONNECTED;
    }

    @Override
    public final Long getTimestamp() {
        // The primitive field is autoboxed to meet the Long return type.
        return timestamp;
    }

    @Override
    public final String getDescription() {
        return "TCP Handshake from Client Started";
    }

    @Override
    public final HashMap toMap() {
        HashMap ret = new HashMap();
        ret.put("sessionStateEventType", ProxyEventType.CLIENT_CONNECTED);
        ret.put("description", getDescription());
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        // client is put even when null, so the extras key is always present.
        extras.put("client", client);
        ret.put("extras", extras);
        return ret;
    }

}
