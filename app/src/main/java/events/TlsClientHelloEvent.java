/*
 * Records the server name taken from a TLS Client Hello and reports it as a ProxyEvent of type
 * TLS_START. toMap places the name under the sni key of extras.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class TlsClientHelloEvent implements ProxyEvent {
    public final long timestamp;
    /**
     * Stored as given; a null value still appears in extras as sni mapped to null.
     */
    public final String sni;
    
    public TlsClientHelloEvent(long timestamp, String sni) {
        this.timestamp = timestamp;
        this.sni = sni;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.TLS_START;
    }
    
    @Override
    public final Long getTimestamp() {
        return this.timestamp;
    }
    
    @Override
    public final String getDescription() {
        return "Client Hello";
    }
    
    @Override
    public final HashMap toMap() {
        HashMap eventMap = new HashMap();
        eventMap.put("sessionStateEventType", ProxyEventType.TLS_START);
        eventMap.put("description", "Client Hello");
        eventMap.put("timestamp", this.timestamp);

        HashMap metadata = new HashMap();
        metadata.put("sni",this.sni);
        
        eventMap.put("extras", metadata);
        
        return eventMap;
    }
}
