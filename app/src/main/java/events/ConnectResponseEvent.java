/*
 * Holds the proxy's reply to a command request, with a caller-supplied description, status,
 * address and optional error. toMap turns it into a raw HashMap with the same top-level keys as
 * the other events, plus an extras sub-map for the reply details.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class ConnectResponseEvent implements ProxyEvent {
    public final long timestamp;
    public final String description;
    public final String status;
    public final String addressType;
    public final String address;
    /**
     * May be null; toMap then leaves it out of extras.
     */
    public final String error;
    
    public ConnectResponseEvent(long timestamp, String description, String status, String addressType, String address, String error) {
        this.timestamp = timestamp;
        this.description = description;
        this.status = status;
        this.addressType = addressType;
        this.address = address;
        this.error = error;
    }

    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SOCKS5_COMMAND_RESPONSE;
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
        HashMap eventMap = new HashMap();
        eventMap.put("sessionStateEventType", ProxyEventType.SOCKS5_COMMAND_RESPONSE);
        eventMap.put("description", description);
        eventMap.put("timestamp", timestamp);
        
        HashMap metadata = new HashMap();
        metadata.put("status", status);
        metadata.put("addressType", addressType);
        metadata.put("address", address);
        
        // Only error is conditional: a null status or address is still stored, so the error key
        // appears only when an error was given. For example, a status with a null error yields
        // extras holding just status, addressType and address.
        if (error != null) {
            metadata.put("error", error);
        }
        
        eventMap.put("extras", metadata);
        return eventMap;
    }
}
