/*
 * A Flow that wraps a source flow and, on collect, routes every source value through a
 * PurchaseFlowCollector built around the downstream collector and an id. The billing holders chain
 * these, using ids 0 to 2 and 3 to 4 to derive item lists and booleans from purchases.
 */
package app.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {

    // Selects which mapping the wrapping collector applies to the source values.
    public final int classId;
    public final Flow source;

    public IndexedFlow(Flow flow, int classId) {
        this.classId = classId;
        this.source = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Ids 0 to 4 reach the collector as given. Any other id, including negatives, is sent as
        // 5, so classId 9 behaves like 5.
        switch (this.classId) {
            case 0:
                Object collect = this.source.collect(new PurchaseFlowCollector(flowCollector, 0), continuation);
                // If the source suspends, the suspension marker is returned so the caller's
                // coroutine resumes later. Otherwise collection has finished and Unit is returned.
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.source.collect(new PurchaseFlowCollector(flowCollector, 1), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.source.collect(new PurchaseFlowCollector(flowCollector, 2), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = this.source.collect(new PurchaseFlowCollector(flowCollector, 3), continuation);
                return collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = this.source.collect(new PurchaseFlowCollector(flowCollector, 4), continuation);
                return collect5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect5 : Unit.INSTANCE;
            default:
                Object collect6 = this.source.collect(new PurchaseFlowCollector(flowCollector, 5), continuation);
                return collect6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect6 : Unit.INSTANCE;
        }
    }
}
