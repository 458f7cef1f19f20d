/*
 * Holds one command request seen by the proxy in final fields and reports it through ProxyEvent
 * with a fixed type and description. toMap flattens it into a raw HashMap whose extras sub-map
 * carries the command, address type and address.
 */
package events;

import app.session.ProxyEvent;
import app.session.ProxyEventType;

import java.util.HashMap;

public final class ConnectRequestEvent implements ProxyEvent {
    public final long timestamp;
    public final String command;
    public final String addressType;
    public final String address;
    
    public ConnectRequestEvent(long timestamp, String command, String addressType, String address) {
        this.timestamp = timestamp;
        this.command = command;
        this.addressType = addressType;
        this.address = address;
    }
    
    @Override
    public final ProxyEventType getType() {
        return ProxyEventType.SOCKS5_COMMAND_REQUEST;
    }
    
    @Override
    public final Long getTimestamp() {
        return timestamp;
    }
    
    @Override
    public final String getDescription() {
        return "Connect request";
    }
    
    @Override
    public final HashMap toMap() {
        HashMap eventMap = new HashMap();
        eventMap.put("sessionStateEventType", ProxyEventType.SOCKS5_COMMAND_REQUEST);
        eventMap.put("description", "Connect request");
        eventMap.put("timestamp", timestamp);
        
        HashMap metadata = new HashMap();
        metadata.put("command", command);
        metadata.put("addressType", addressType);
        metadata.put("address", address);
        
        eventMap.put("extras", metadata);
        return eventMap;
    }
}
