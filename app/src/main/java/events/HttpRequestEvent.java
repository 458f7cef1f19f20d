/*
 * Captures one HTTP request as an HTTP_REQUEST event: the description, uri, protocol and a copy of
 * the headers taken at construction. toMap nests these under extras and reuses the description as
 * the method.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class HttpRequestEvent implements ProxyEvent {
    public final long timestamp;
    public final String description;
    public final String uri;
    public final String protocol;
    /**
     * A plain HashMap, so the insertion order of the LinkedHashMap passed in is not kept when
     * iterating.
     */
    public final HashMap headers = new HashMap();

    public HttpRequestEvent(long timestamp, String description, String uri, String protocol, LinkedHashMap linkedHashMap) {
        this.timestamp = timestamp;
        this.description = description;
        this.uri = uri;
        this.protocol = protocol;
        // Entries are copied here, so later changes to the caller's map do not show in this event.
        this.headers.putAll(linkedHashMap);
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.HTTP_REQUEST;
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
        ret.put("sessionStateEventType", ProxyEventType.HTTP_REQUEST);
        ret.put("description", description);
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        // The method key holds the description value, so the request method is whatever the caller
        // passed as description.
        extras.put("method", description);
        extras.put("uri", uri);
        extras.put("protocol", protocol);
        // The field itself goes into extras, not a copy, so changes made through the returned map
        // reach this event's headers.
        extras.put("headers", headers);
        ret.put("extras", extras);
        return ret;
    }

}
