/*
 * Records the status returned for a password authentication attempt as a ProxyEvent of type
 * SOCKS5_PASSWORD_AUTH_RESPONSE, with a fixed description. toMap exposes the status under extras
 * beside the shared top-level keys.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class PasswordAuthResponseEvent implements ProxyEvent {
    public final long timestamp;
    /**
     * Kept as free text; toMap stores it unchanged, null included, and nothing here checks its
     * value.
     */
    public final String status;
    
    public PasswordAuthResponseEvent(long timestamp, String status) {
        this.timestamp = timestamp;
        this.status = status;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SOCKS5_PASSWORD_AUTH_RESPONSE;
    }
    
    @Override
    public final Long getTimestamp() {
        return timestamp;
    }
    
    @Override
    public final String getDescription() {
        return "Password authentication response";
    }
    
    @Override
    public final HashMap toMap() {
        HashMap eventMap = new HashMap();
        eventMap.put("sessionStateEventType", ProxyEventType.SOCKS5_PASSWORD_AUTH_RESPONSE);
        eventMap.put("description", "Password authentication response");
        eventMap.put("timestamp", timestamp);
        
        HashMap metadata = new HashMap();
        metadata.put("status", status);
        
        eventMap.put("extras", metadata);
        return eventMap;
    }
}
