/*
 * Records the list of authentication methods offered in the opening request of a session and
 * reports it as a ProxyEvent of type SOCKS5_INITIAL_REQUEST. toMap nests that list under extras.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;
import java.util.List;

public final class InitialRequestEvent implements ProxyEvent {
    public final long timestamp;
    /**
     * Raw List, stored by reference; toMap puts the same list object into extras, so later changes
     * to it show in both places.
     */
    public final List authMethods;
    
    /**
     * Takes the timestamp last, as PasswordAuthRequestEvent does; the other event constructors
     * take it first.
     */
    public InitialRequestEvent(List authMethods, long timestamp) {
        this.timestamp = timestamp;
        this.authMethods = authMethods;
    }
    
    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SOCKS5_INITIAL_REQUEST;
    }
    
    @Override
    public final Long getTimestamp() {
        return timestamp;
    }
    
    @Override
    public final String getDescription() {
        return "Authentication method selection request";
    }
    
    @Override
    public final HashMap toMap() {
        HashMap eventMap = new HashMap();
        eventMap.put("sessionStateEventType", ProxyEventType.SOCKS5_INITIAL_REQUEST);
        eventMap.put("description", "Authentication method selection request");
        eventMap.put("timestamp", timestamp);
        
        HashMap metadata = new HashMap();
        metadata.put("authMethods", authMethods);
        
        eventMap.put("extras", metadata);
        return eventMap;
    }
}
