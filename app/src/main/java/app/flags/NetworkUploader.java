/*
 * Builds upload jobs and checks connectivity. upload runs checkThread and checkInitialized, turns
 * the request address into a java.net.URL and hands an UploadRunnable to the app scheduler; an
 * address that cannot be parsed is logged and nothing is enqueued. isNetworkAvailable asks the
 * system connectivity service for the active network.
 */
package app.flags;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.internal.measurement.s9_2;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;

public final class NetworkUploader extends UploadBase {
    public NetworkUploader(ServiceHost parent, int attemptCount) {
        super(parent);
        this.attemptCount = attemptCount;
    }

    private final void releaseResources() {

    }
    private final void prepareUpload() {}

    public void upload(String serial, UploadRequest request, s9_2 output, EventCallback callback) {
        final String address = request.url;
        final var app = (AppContext) appContext;
        checkThread();
        checkInitialized();
        URL url; {
            try {
                // new URI throws URISyntaxException on bad syntax, and toURL throws
                // IllegalArgumentException for a URI that is not absolute; both land in the catch
                // below.
                final var uri = new URI(address);
                url = uri.toURL();
                host.verifyState();
                final var rawData = output.a();
                final var scheduler = app.scheduler;
                AppContext.checkComponent(scheduler);
                // Null request headers are replaced with an empty map, so the runnable is never
                // given null headers.
                scheduler.enqueue(new UploadRunnable(
                        this, // parent
                        serial, url, rawData,
                        request.headers != null ? request.headers : Collections.emptyMap(),
                        callback));

                return; // all setup has been done without URL-based exceptions
            } catch (IllegalArgumentException | MalformedURLException | URISyntaxException ex) {
                // On this path the callback is never passed on or called, so the caller gets no
                // completion signal.
                final Logger2 logger = app.logger;
                AppContext.checkComponent(logger);
                logger.warn.log("Failed to parse URL. Not uploading MeasurementBatch. appId", Logger2.formatId(serial), address);
            }
        }
    }

    public boolean isNetworkAvailable() {
        checkInitialized();
        NetworkInfo info = null;
        final AppContext app = ((AppContext) appContext);
        final var connectivityService = app.context;
        final var connectivityManager = (ConnectivityManager) connectivityService.getSystemService("connectivity");

        try {
            // A missing ConnectivityManager and a SecurityException both leave info null, which
            // the return treats as no network.
            if (connectivityManager != null)
                info = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            info = null;
        }

        return info != null && info.isConnected();
    }

    @Override
    public final void onFinish() {
        int i = this.attemptCount;
        return;
    }

    public final int attemptCount;
}
