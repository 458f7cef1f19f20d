/*
 * Completes a crash report's task once the transport has scheduled it: a scheduling error fails
 * the task, and otherwise the task gets the report. When waitForSend is set, it first starts a
 * helper thread built from CachedValue with the owning queue and a one-count latch. It then blocks
 * the calling thread for up to two seconds on that latch before completing.
 */
package crashlytics.transport;

import app.reporting.CachedValue;
import app.reporting.CrashReport;
import app.reporting.ReportingExecutors;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ReportSendCallback implements TransportScheduleCallback {
    public final ReportSenderQueue owner;
    public final TaskCompletionSource callback;
    public final boolean waitForSend;
    public final CrashReport report;

    public ReportSendCallback(ReportSenderQueue reportSenderQueue, TaskCompletionSource transportCallback, boolean waitForSend, CrashReport crashReport) {
        this.owner = reportSenderQueue;
        this.callback = transportCallback;
        this.waitForSend = waitForSend;
        this.report = crashReport;
    }

    @Override
    public final void onSchedule(Exception exc) {
        if (exc != null) {
            // trySetException and trySetResult do nothing if the task is already complete, so a
            // repeated callback does not throw.
            this.callback.trySetException(exc);
        } else {
            if (this.waitForSend) {
                boolean interrupted = false;
                CountDownLatch countDownLatch = new CountDownLatch(1);
                new Thread(new CachedValue(3, this.owner, countDownLatch)).start();
                ExecutorService executor = ReportingExecutors.executor;
                try {
                    long nanos = TimeUnit.SECONDS.toNanos(2L);
                    long nanoTime = System.nanoTime() + nanos;
                    // Wait up to two seconds, ignoring interrupts until the wait is over
                    while (true) {
                        try {
                            countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException ignored) {
                            // Each retry waits only for the time left, and an await with zero or
                            // negative time returns at once, so interrupts cannot stretch the wait
                            // beyond two seconds.
                            nanos = nanoTime - System.nanoTime();
                            interrupted = true;
                        }
                    }
                } finally {
                    // Restores the interrupt status that the caught exception cleared, so callers
                    // can still see it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            this.callback.trySetResult(this.report);
        }
    }
}
