/*
 * Records which authentication method the proxy chose in reply to the opening request, exposed as
 * a ProxyEvent of type SOCKS5_INITIAL_RESPONSE with a fixed description. toMap wraps the chosen
 * method in an extras sub-map next to type, description and timestamp.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class InitialResponseEvent implements ProxyEvent {
    public final long timestamp;
    /**
     * Stored as given and may be null; toMap keeps the key either way.
     */
    public final String authMethod;
    
    public InitialResponseEvent(long timestamp, String authMethod) {
        this.timestamp = timestamp;
        this.authMethod = authMethod;
    }
    
    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SOCKS5_INITIAL_RESPONSE;
    }
    
    @Override
    public final Long getTimestamp() {
        return timestamp;
    }
    
    @Override
    public final String getDescription() {
        return "Authentication method selection response";
    }
    
    @Override
    public final HashMap toMap() {
        HashMap eventMap = new HashMap();
        eventMap.put("sessionStateEventType", ProxyEventType.SOCKS5_INITIAL_RESPONSE);
        eventMap.put("description", "Authentication method selection response");
        eventMap.put("timestamp", timestamp);
        
        HashMap metadata = new HashMap();
        metadata.put("authMethod", authMethod);
        
        eventMap.put("extras", metadata);
        return eventMap;
    }
}
