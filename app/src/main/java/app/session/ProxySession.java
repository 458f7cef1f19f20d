/*
 * Records one proxied connection. Each event passed to addEvent first updates the client, server
 * and byte-total fields it carries. It is then appended to a synchronized list, where runs of
 * matching transfers collapse into one summary entry. hasEventType and toLogMap read that list
 * under its lock, and toLogMap turns the whole session into an ordered map for logging.
 */
package app.session;

import app.ui.ValueMapper;

import events.ClientHandshakeStartedEvent;
import events.ConnectionSummaryEvent;
import events.ProxyConnectedEvent;
import events.ServerResolutionStartedEvent;
import events.ServerResolutionSuccessEvent;
import events.TransferEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public final class ProxySession {
    /**
     * Chooses the label in toLogMap: 1 is HTTP and 2 is SOCKS.
     */
    public final int proxyType;
    public final List<ProxyEvent> events = Collections.synchronizedList(new ArrayList<>());
    public String unresolvedServer;
    public String resolvedServer;
    public String client;

    /**
     * Running byte totals are updated atomically in addEvent before any merging, so they count
     * every transfer even when the list holds only a summary.
     */
    public final AtomicLong totalBytesIn = new AtomicLong(0);
    public final AtomicLong totalBytesOut = new AtomicLong(0);
    public String connectionId;
    public long startTime;

    public ProxySession(int proxyType) {
        this.proxyType = proxyType;
    }

    public final void addEvent(ProxyEvent event) {
        if (event instanceof ClientHandshakeStartedEvent) client = ((ClientHandshakeStartedEvent) event).client;
        if (event instanceof ServerResolutionStartedEvent) unresolvedServer = ((ServerResolutionStartedEvent) event).unresolvedServer;
        if (event instanceof ServerResolutionSuccessEvent) {
            unresolvedServer = ((ServerResolutionSuccessEvent) event).unresolvedServer;
            resolvedServer = ((ServerResolutionSuccessEvent) event).resolvedServer;
        }
        // A connect event fills the unresolved server only if no resolution event set it first,
        // but it always overwrites the resolved server.
        if (event instanceof ProxyConnectedEvent) {
            if (unresolvedServer == null) unresolvedServer = ((ProxyConnectedEvent) event).server;
            resolvedServer = ((ProxyConnectedEvent) event).server;
        }
        if (event instanceof TransferEvent) {
            long bytes = ((TransferEvent) event).bytes;
            // Only DATA_IN adds to the inbound total; every other transfer type counts as
            // outbound.
            if (((TransferEvent) event).eventType == ProxyEventType.DATA_IN) {
                totalBytesIn.addAndGet(bytes);
            } else {
                totalBytesOut.addAndGet(bytes);
            }
        }

        synchronized (events) {
            // Consecutive transfers of the same kind and description are merged into one summary
            if (event instanceof TransferEvent && !events.isEmpty()) {
                TransferEvent transferEvent = (TransferEvent) event;
                int lastIndex = events.size() - 1;
                ProxyEvent last = events.get(lastIndex);

                if (last instanceof TransferEvent) {
                    TransferEvent lastTransferEvent = (TransferEvent) last;
                    // Example: two DATA_IN transfers with equal descriptions of 100 and 50 bytes
                    // become one summary of 150 bytes and 2 packets; a third of 30 bytes makes it
                    // 180 bytes and 3 packets, keeping the first timestamp and taking the newest
                    // as the end time.
                    if (lastTransferEvent.eventType == transferEvent.eventType && lastTransferEvent.description.equals(transferEvent.description)) {
                        events.set(lastIndex, new ConnectionSummaryEvent(lastTransferEvent.eventType, lastTransferEvent.timestamp, lastTransferEvent.description, transferEvent.timestamp, lastTransferEvent.bytes + transferEvent.bytes, 2));
                        return;
                    }
                } else if (last instanceof ConnectionSummaryEvent) {
                    ConnectionSummaryEvent lastSummary = (ConnectionSummaryEvent) last;
                    if (lastSummary.eventType == transferEvent.eventType && lastSummary.description.equals(transferEvent.description)) {
                        events.set(lastIndex, new ConnectionSummaryEvent(lastSummary.eventType, lastSummary.timestamp, lastSummary.description, transferEvent.timestamp, lastSummary.bytes + transferEvent.bytes, lastSummary.packets + 1));
                        return;
                    }
                }
            }

            // Reached for every non-transfer event, for the first event, and for a transfer whose
            // type or description differs from the last entry.
            events.add(event);
        }
    }

    public final boolean hasEventType(ProxyEventType event) {
        // The proxy's threads add events while a reader asks: the stream holds the list's lock.
        synchronized (events) {
        return events.stream().anyMatch(e -> e.getType() == event);
        }
    }

    public final LinkedHashMap toLogMap() {
        var map = new LinkedHashMap();
        var type = switch (proxyType) {
            case 1 -> "HTTP";
            case 2 -> "SOCKS";
            // Any proxyType other than 1 or 2 ends here with a NullPointerException, so the whole
            // log map fails.
            default -> throw new NullPointerException();
        };
        map.put("proxy_type", type);
        map.put("connection_id", connectionId);
        map.put("unresolvedServer", unresolvedServer);
        map.put("resolvedServer", resolvedServer);
        map.put("client", client);
        map.put("total_in_bytes", totalBytesIn.get());
        map.put("total_out_bytes", totalBytesOut.get());
        // Keys keep insertion order; events appear in list order, with merged transfers as single
        // entries, read under the list's lock like hasEventType.
        synchronized (events) {
        map.put("events", events.stream().map(new ValueMapper()).collect(Collectors.toList()));
        }
        return map;
    }
}
