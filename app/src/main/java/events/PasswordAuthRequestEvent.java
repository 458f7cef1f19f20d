/*
 * Records a username and password sent in an authentication request, reported as a ProxyEvent of
 * type SOCKS5_PASSWORD_AUTH_REQUEST. toMap copies both strings, unchanged, into the extras
 * sub-map, so anything that receives the map receives the password as given.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class PasswordAuthRequestEvent implements ProxyEvent {
    public final long timestamp;
    public final String username;
    public final String password;
    
    /**
     * Argument order is username, password, then timestamp; both are Strings, so swapping them
     * still compiles.
     */
    public PasswordAuthRequestEvent(String username, String password, long timestamp) {
        this.timestamp = timestamp;
        this.username = username;
        this.password = password;
    }
    
    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SOCKS5_PASSWORD_AUTH_REQUEST;
    }
    
    @Override
    public final Long getTimestamp() {
        return timestamp;
    }
    
    @Override
    public final String getDescription() {
        return "Password authentication request";
    }
    
    @Override
    public final HashMap toMap() {
        HashMap eventMap = new HashMap();
        eventMap.put("sessionStateEventType", ProxyEventType.SOCKS5_PASSWORD_AUTH_REQUEST);
        eventMap.put("description", "Password authentication request");
        eventMap.put("timestamp", timestamp);
        
        HashMap metadata = new HashMap();
        metadata.put("username", username);
        metadata.put("password", password);
        
        eventMap.put("extras", metadata);
        return eventMap;
    }
}
