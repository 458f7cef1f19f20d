/*
 * Defers a bundle-processing call: call() takes the context of the owning ServiceTask, runs
 * ensureRunning on it, then passes the stored batch and params to processBundle and returns its
 * result. Both switch branches do the same steps, so index does not change the outcome.
 */
package app.flags;

import android.os.Bundle;

public final class BundleTask implements java.util.concurrent.Callable {
    public final EventBatch batch;
    public final android.os.Bundle params;
    public final ServiceTask owner;

    public BundleTask(ServiceTask owner, EventBatch batch, Bundle params, int index) {
        this.index = index;
        this.batch = batch;
        this.params = params;
        this.owner = owner;
    }
    @Override
    public final Object call() {
        switch (index) {
            case 0: {
                var service = owner;
                var serviceContext = service.context;
                serviceContext.ensureRunning();
                return serviceContext.processBundle(batch, params);
            }
            default: {
                var service = owner;
                var serviceContext = service.context;
                serviceContext.ensureRunning();
                return serviceContext.processBundle(batch, params);
            }
        }
    }

    public final int index;
}
