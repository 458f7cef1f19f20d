/*
 * Records a transfer of bytes under a caller-chosen event type and description. getType and toMap
 * both return the stored eventType, and the byte count is the only extra. The same class therefore
 * serves for any type the caller picks.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class TransferEvent implements ProxyEvent {
    public final ProxyEventType eventType;
    public final long timestamp;
    public final String description;
    public final long bytes;

    /**
     * eventType is stored as given; a null type is passed through to getType and to the map.
     */
    public TransferEvent(ProxyEventType eventType, long timestamp, String description, long bytes) {
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.description = description;
        this.bytes = bytes;
    }

    @Override
    public final ProxyEventType getType() {
        return eventType;
    }

    @Override
    public final Long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final HashMap toMap() {
        HashMap ret = new HashMap();
        ret.put("sessionStateEventType", eventType);
        ret.put("description", description);
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        // The long is boxed to Long inside the map.
        extras.put("bytes", bytes);
        ret.put("extras", extras);
        return ret;
    }

}
