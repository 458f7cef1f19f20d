package app.billing;

import app.billing2.BillingClientLifecycle;

import app.flags.BoundedBuffer;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Same layout as AppStateHolder, but uses mappings 3 and 4 and keeps no pending state.
 */
public final class ListStateHolder {
    public static final BoundedBuffer cache = new BoundedBuffer(6);
    public static volatile ListStateHolder instance;
    public final StateFlow enabled;
    public final StateFlow items;
    public final CoroutineScope scope;

    public ListStateHolder(BillingClientLifecycle billingClientLifecycle, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        IndexedFlow indexedFlow = new IndexedFlow(billingClientLifecycle.purchases, 3);
        SharingStarted.Companion companion = SharingStarted.Companion;
        // Must be assigned before enabled, which wraps this.items. Starts as an empty list until
        // purchases emits.
        this.items = FlowKt.stateIn(indexedFlow, coroutineScope, companion.getEagerly(), CollectionsKt.emptyList());
        this.enabled = FlowKt.stateIn(new IndexedFlow(this.items, 4), coroutineScope, companion.getEagerly(), false);
    }
}
