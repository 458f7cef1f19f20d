/*
 * Common contract for proxy session events: type, timestamp, description and a map form.
 */
package app.session;

import java.util.HashMap;

public interface ProxyEvent {
    ProxyEventType getType();
    Long getTimestamp();
    String getDescription();
    HashMap toMap();
}
