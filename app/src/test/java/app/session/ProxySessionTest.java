/*
 * Checks how a ProxySession folds traffic events and what its log map reports. Consecutive DATA_IN
 * transfers collapse into one ConnectionSummaryEvent holding their byte sum and packet count. A
 * DATA_OUT transfer after them starts a new entry, and the map carries the in and out totals, the
 * client and the server.
 */
package app.session;

import static org.junit.Assert.assertEquals;

import events.ClientHandshakeStartedEvent;
import events.ConnectionSummaryEvent;
import events.ProxyConnectedEvent;
import events.TransferEvent;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ProxySessionTest {
    @Test
    public void consecutiveTransfersMergeIntoOneSummaryAndTheLogMapCarriesTotals() {
        ProxySession session = new ProxySession(2);
        session.addEvent(new ClientHandshakeStartedEvent(1L, "127.0.0.1:5000"));
        session.addEvent(new ProxyConnectedEvent("example.test:80", null, 2L));
        // These three DATA_IN events in a row become one summary: 100 + 50 + 25 = 175 bytes over 3
        // packets.
        session.addEvent(new TransferEvent(ProxyEventType.DATA_IN, 3L, "from example.test:80", 100));
        session.addEvent(new TransferEvent(ProxyEventType.DATA_IN, 4L, "from example.test:80", 50));
        session.addEvent(new TransferEvent(ProxyEventType.DATA_IN, 5L, "from example.test:80", 25));
        // The direction changes here, so this transfer stays a separate event, giving 4 events in
        // all.
        session.addEvent(new TransferEvent(ProxyEventType.DATA_OUT, 6L, "to example.test:80", 10));

        assertEquals(4, session.events.size());
        // Index 2 follows the handshake and connect events, which are kept as they are.
        ConnectionSummaryEvent summary = (ConnectionSummaryEvent) session.events.get(2);
        assertEquals(175, summary.bytes);
        assertEquals(3, summary.packets);

        Map<?, ?> log = session.toLogMap();
        assertEquals("SOCKS", log.get("proxy_type"));
        assertEquals("127.0.0.1:5000", log.get("client"));
        assertEquals("example.test:80", log.get("resolvedServer"));
        assertEquals(175L, log.get("total_in_bytes"));
        assertEquals(10L, log.get("total_out_bytes"));
        assertEquals(4, ((List<?>) log.get("events")).size());
    }
}
