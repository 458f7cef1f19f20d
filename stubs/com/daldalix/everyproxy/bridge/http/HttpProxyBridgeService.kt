// Stand-in for the companion "network bridge" app (package com.daldalix.everyproxybridge, another
// program): its HTTP bridge service. The app's START intent runs a plain upstream HTTP proxy
// (LittleProxy) at START_SERVICE_HOST:START_SERVICE_PORT, the STOP intent (stopService) ends it.
// It counts and logs the requests it forwards. It is "installed" only where a test or the
// launcher installs it (app/src/test/java/com/daldalix/everyproxy/BridgeStandIn.kt).
package com.daldalix.everyproxy.bridge.http

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import io.netty.handler.codec.http.HttpRequest
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.littleshoot.proxy.ActivityTrackerAdapter
import org.littleshoot.proxy.FlowContext
import org.littleshoot.proxy.HttpProxyServer
import org.littleshoot.proxy.impl.DefaultHttpProxyServer

class HttpProxyBridgeService : Service() {
    private var server: HttpProxyServer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val address = InetSocketAddress(intent!!.getStringExtra("START_SERVICE_HOST"), intent.getIntExtra("START_SERVICE_PORT", 0))
        server?.stop()
        server = DefaultHttpProxyServer.bootstrap()
            .withAddress(address)
            .plusActivityTracker(object : ActivityTrackerAdapter() {
                override fun requestReceivedFromClient(flowContext: FlowContext, httpRequest: HttpRequest) {
                    requests.incrementAndGet()
                    Log.i(TAG, "forwarding ${httpRequest.method()} ${httpRequest.uri()}")
                }
            })
            .start()
        Log.i(TAG, "HTTP bridge running on $address")
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        server?.stop()
        server = null
        Log.i(TAG, "HTTP bridge stopped")
    }

    companion object {
        private const val TAG = "HttpProxyBridge"

        /** Requests forwarded since the process started. */
        val requests = AtomicInteger()
    }
}
