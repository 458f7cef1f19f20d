/*
 * Holds three state flows derived from the billing client's purchases and kept running in the
 * given scope. The purchases flow passes through IndexedFlow mapping 0 to become items, and items
 * in turn feeds mappings 1 and 2 to give enabled and pending. Each stateIn starts collecting at
 * once and reports an empty list or false until the first value arrives.
 */
package app.billing;

import app.billing2.BillingClientLifecycle;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class AppStateHolder {
    // The lock the application takes to create the one instance.
    public static final Object cache = new Object();
    public static volatile AppStateHolder INSTANCE;
    public final StateFlow<Boolean> enabled;
    public final StateFlow<List<String>> items;
    public final StateFlow<Boolean> pending;
    public final CoroutineScope scope;

    public AppStateHolder(BillingClientLifecycle billingClientLifecycle, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        IndexedFlow indexedFlow = new IndexedFlow(billingClientLifecycle.purchases, 0);
        SharingStarted.Companion companion = SharingStarted.Companion;
        this.items = FlowKt.stateIn(indexedFlow, coroutineScope, companion.getEagerly(), CollectionsKt.emptyList());
        // This must follow the assignment of items, because enabled and pending wrap this.items;
        // if moved earlier, they would wrap null.
        this.enabled = FlowKt.stateIn(new IndexedFlow(this.items, 1), coroutineScope, companion.getEagerly(), false);
        this.pending = FlowKt.stateIn(new IndexedFlow(this.items, 2), coroutineScope, companion.getEagerly(), false);
    }

    // The screens read the ad-free state as lifetimePurchase or isPurchased, developer mode as
    // subscriptionsAvailable or isUnlocked.
    public StateFlow<Boolean> getLifetimePurchase() { return enabled; }
    public StateFlow<Boolean> getIsPurchased() { return enabled; }
    public StateFlow<Boolean> getSubscriptionsAvailable() { return pending; }
    public StateFlow<Boolean> getIsUnlocked() { return pending; }
}
