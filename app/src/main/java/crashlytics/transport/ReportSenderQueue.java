/*
 * Sends crash reports through a Transport and keeps a bounded queue with a single-thread executor
 * over it. enqueueReport logs each report and schedules it as an urgent event, handing completion
 * to a ReportSendCallback. That callback waits for delivery only when the queue was created less
 * than two seconds earlier. computeAvailableCapacity tracks a counter that grows while the queue
 * is full and shrinks otherwise.
 */
package crashlytics.transport;

import app.reporting.CrashReport;

import com.google.android.datatransport.Transport;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import settings.ReportConfig;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.android.datatransport.Event;

import viewinfo.ViewRectProvider;

public final class ReportSenderQueue {
    public final Transport transport;
    public final ThreadPoolExecutor executor;
    public final ViewRectProvider listener;
    public final ArrayBlockingQueue reportQueue;
    public final double refillRate;
    public final int capacity;
    public int storedCapacity;
    public final long intervalMillis;
    public long lastCheckTimeMillis;
    public final double rateLimit;
    public final long startTimeMillis;

    public ReportSenderQueue(Transport transport, ReportConfig reportConfig, ViewRectProvider listener) {
        double rateLimit = reportConfig.rateLimit;
        double refillRate = reportConfig.refillRate;
        long intervalMillis = reportConfig.intervalSeconds * 1000L;
        this.rateLimit = rateLimit;
        this.refillRate = refillRate;
        this.intervalMillis = intervalMillis;
        this.transport = transport;
        this.listener = listener;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        // The rate limit is truncated to form the queue bound, so 10.7 gives room for 10 queued
        // tasks.
        int i = (int) this.rateLimit;
        this.capacity = i;
        this.reportQueue = new ArrayBlockingQueue<>(i);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, reportQueue);
        this.storedCapacity = 0;
        this.lastCheckTimeMillis = 0L;
    }

    public final int computeAvailableCapacity() {
        if (lastCheckTimeMillis == 0) {
            lastCheckTimeMillis = System.currentTimeMillis();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Example: intervalSeconds 60 gives 60000 ms intervals, and 150000 ms since the last check
        // counts as 2. A full queue then raises a counter of 5 to 7, while a non-full queue lowers
        // it to 3; the counter never goes past 100 or below 0.
        int intervalCount = (int) ((currentTimeMillis - lastCheckTimeMillis) / intervalMillis);
        int storedCapacity;
        if (reportQueue.size() == capacity) {
            storedCapacity = Math.min(100, this.storedCapacity + intervalCount);
        } else {
            storedCapacity = Math.max(0, this.storedCapacity - intervalCount);
        }

        // The check time moves only when the counter changes, so partial intervals keep adding up
        // across calls.
        if (this.storedCapacity != storedCapacity) {
            this.storedCapacity = storedCapacity;
            this.lastCheckTimeMillis = System.currentTimeMillis();
        }
        return storedCapacity;
    }

    public final void enqueueReport(CrashReport crashLog, TaskCompletionSource taskCompletionSource) {
        String message = "Sending report through Google DataTransport: " + crashLog.sessionId;
        // Logs only when debug level is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }

        // True only within 2000 ms of construction; the callback receives it as waitForSend.
        final boolean applicationOpenTimeIsAccurate = SystemClock.elapsedRealtime() - this.startTimeMillis < 2000;

        Event request = Event.ofUrgent(crashLog.payload);
        Transport proxyFallbackConfig = transport;
        proxyFallbackConfig.schedule(request, new ReportSendCallback(this, taskCompletionSource, applicationOpenTimeIsAccurate, crashLog));
    }
}
