/*
 * Captures one HTTP response as an HTTP_RESPONSE event: protocol, numeric status, reason phrase
 * and a copy of the headers. Its description is just the status as text, and toMap nests the
 * remaining fields under extras.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class HttpResponseEvent implements ProxyEvent {
    public final long timestamp;
    public final String protocol;
    public final int status;
    public final String reason;
    public final HashMap headers = new HashMap();

    public HttpResponseEvent(long timestamp, String protocol, int status, String reason, LinkedHashMap linkedHashMap) {
        this.timestamp = timestamp;
        this.protocol = protocol;
        this.status = status;
        this.reason = reason;
        this.headers.putAll(linkedHashMap);
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.HTTP_RESPONSE;
    }

    @Override
    public final Long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getDescription() {
        // Concatenating with an empty string gives the decimal text; e.g. 404 becomes "404".
        return status +"";
    }

    @Override
    public final HashMap toMap() {
        HashMap ret = new HashMap();
        ret.put("sessionStateEventType", ProxyEventType.HTTP_RESPONSE);
        ret.put("description", getDescription());
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        // The status stays numeric here (boxed to Integer), while the top-level description holds
        // its text form.
        extras.put("status", status);
        extras.put("reason", reason);
        extras.put("protocol", protocol);
        // The headers field itself is shared with the map, not copied.
        extras.put("headers", headers);
        ret.put("extras", extras);
        return ret;
    }

}
