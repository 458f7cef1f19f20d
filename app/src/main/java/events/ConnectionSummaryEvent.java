/*
 * Carries a caller-chosen event type and description together with a start and end timestamp, a
 * byte total and a packet count. getType and toMap both read the stored eventType, so the map's
 * type always matches getType.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class ConnectionSummaryEvent implements ProxyEvent {
    public final ProxyEventType eventType;
    public final long timestamp;
    public final long endTimestamp;
    public final String description;
    public final long bytes;
    public final int packets;

    /**
     * Argument order differs from field order: description comes before endTimestamp. For example,
     * (type, 1000, "x", 2500, 4096, 3) spans 1000 to 2500 with 4096 bytes in 3 packets.
     */
    public ConnectionSummaryEvent(ProxyEventType eventType, long timestamp, String description, long endTimestamp, long bytes, int packets) {
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.endTimestamp = endTimestamp;
        this.description = description;
        this.bytes = bytes;
        this.packets = packets;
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
        extras.put("bytes", bytes);
        extras.put("packets", packets);
        // Only the start timestamp is at the top level; the end timestamp sits under extras next
        // to the counters.
        extras.put("endTimestamp", endTimestamp);
        ret.put("extras", extras);
        return ret;
    }

}
