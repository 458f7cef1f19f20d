/*
 * Records a SOCKS4 command reply as a SOCKS4_COMMAND_RESPONSE event, with caller-supplied
 * description, a status string and an optional error. toMap puts the status under extras every
 * time, and the error only when it exists.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class Socks4CommandResponseEvent implements ProxyEvent {
    public final long timestamp;
    public final String description;
    public final String commandStatus;
    public final String error;

    /**
     * error may be null; toMap then leaves the key out entirely.
     */
    public Socks4CommandResponseEvent(long timestamp, String description, String commandStatus, String error) {
        this.timestamp = timestamp;
        this.description = description;
        this.commandStatus = commandStatus;
        this.error = error;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SOCKS4_COMMAND_RESPONSE;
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
        ret.put("sessionStateEventType", ProxyEventType.SOCKS4_COMMAND_RESPONSE);
        ret.put("description", description);
        ret.put("timestamp", timestamp);
        HashMap extras = new HashMap();
        extras.put("commandStatus", commandStatus);
        // Consumers must treat a missing error key as no error, unlike commandStatus, which is put
        // even when null.
        if (error != null) {
            extras.put("error", error);
        }
        ret.put("extras", extras);
        return ret;
    }

}
