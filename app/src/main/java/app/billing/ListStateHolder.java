/*
 * Holds a list flow and a boolean flow derived from the billing client's purchases, both kept
 * running in the given scope. Purchases pass through IndexedFlow mapping 3 to form items, and
 * items pass through mapping 4 to form enabled. stateIn with Eagerly starts collecting immediately
 * and reports an empty list and false until the first value.
 */
package app.billing;

import app.billing2.BillingClientLifecycle;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class ListStateHolder {
    // The lock the application takes to create the one instance.
    public static final Object cache = new Object();
    public static volatile ListStateHolder INSTANCE;
    public final StateFlow<Boolean> enabled;
    public final StateFlow<List<String>> items;
    public final CoroutineScope scope;

    public ListStateHolder(BillingClientLifecycle billingClientLifecycle, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        IndexedFlow indexedFlow = new IndexedFlow(billingClientLifecycle.purchases, 3);
        SharingStarted.Companion companion = SharingStarted.Companion;
        this.items = FlowKt.stateIn(indexedFlow, coroutineScope, companion.getEagerly(), CollectionsKt.emptyList());
        // This reads this.items, so it has to come after items is assigned; placed earlier, it
        // would wrap null.
        this.enabled = FlowKt.stateIn(new IndexedFlow(this.items, 4), coroutineScope, companion.getEagerly(), false);
    }

    // The screens read the ad-free subscription as yearlySubscription or isSubscribed.
    public StateFlow<Boolean> getYearlySubscription() { return enabled; }
    public StateFlow<Boolean> getIsSubscribed() { return enabled; }
}
