/*
 * Runs the HTTP, SOCKS and PAC proxy servers inside one Android service and keeps the service's
 * foreground state in step with how many of them are running. Bound clients reach it through
 * ProxyBinder and call startProxy and stopProxy. Each start fills a per-type holder (httpProxy,
 * socksProxy or pacProxy), wires in credentials, a resolver and an optional local bridge, then
 * reports back through callbacks. The report methods log to Firebase; a success also brings the
 * service to the foreground, starts the power-save timer and takes the wake and multicast locks.
 * After every stop or failed start, countRunningProxies decides whether to tear everything down
 * and stopSelf, or only rewrite the notification.
 */
package com.daldalix.everyproxy.service

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import proxy.AddressResolver
import proxy.HostAddressResolver
import proxy.RoutingRuleResolver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.MainActivity
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.Address
import app.wrapper.TaggedDelegate
import httpserver.HttpProxyState
import httpsupport.BridgeChainedProxyManager
import httpsupport.ClientActivityTracker
import httpsupport.ProxyFiltersSource
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketAddress
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import locks.LockManager
import org.littleshoot.proxy.impl.DefaultHttpProxyServer
import pacsupport.PacFiltersSource
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyCredentials
import proxydata.ProxyStats
import com.daldalix.everyproxy.model.ProxyType
import app.session.ProxySession
import proxyservice.ProxyBinder
import proxyservice.ProxyTimerTask
import serverevents.MetricsTimerTask
import app.billing.AppStateHolder
import app.billing.ProxySettings
import server.PacProxyState
import server.CredentialsAuthenticator
import sessions.SessionStore
import socksserver.SocksProxyServer
import app.reporting.SwitchRunnable

/**
 * Holds at most one holder per proxy type in a nullable field, where null means nothing was
 * started for that type. A non-null HTTP or PAC holder may still have no server, so running checks
 * look at the server or at isRunning rather than at the field alone. onCreate must run before any
 * other member is used.
 */
class EveryProxyService : Service() {

    /**
     * The same binder is returned from every onBind, so all bound clients talk to this one service
     * instance.
     */
    val binder = ProxyBinder(this)

    /**
     * Filled in onCreate from the application object. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var proxySharedPreferencesRepository: ProxySettings

    /**
     * Also filled in onCreate. Its pending value is read only by onStartCommand, to decide
     * developer mode for auto starts.
     */
    private lateinit var inAppPurchaseRepository: AppStateHolder

    /**
     * Set by startProxy before each server starts, and cleared by reportProxyStartFailure and
     * stopProxy. The stop callbacks in onDestroy also clear it.
     */
    var httpProxy: HttpProxyState? = null
    var socksProxy: SocksProxyServer? = null
    var pacProxy: PacProxyState? = null

    /**
     * Service-wide power-save timer, separate from each HTTP holder's own metrics timer. It is
     * created by the first qualifying reportProxyStarted, and cancelled when the last proxy stops
     * or fails, or on destroy.
     */
    var timer: Timer? = null

    // Set while onStartCommand auto starts the saved proxies, so one failure does not stop the
    // service before the others are started.
    private var autoStarting = false

    /**
     * Created in onCreate. Its wakeLock and multicastLock are filled lazily by reportProxyStarted
     * and released together when no proxy is left.
     */
    var lockManager: LockManager? = null

    /**
     * startProxy, the notification text and onStartCommand read each type's saved ProxyConfig
     * through this repository.
     */
    fun getProxySharedPreferencesRepository(): ProxySettings {
        return proxySharedPreferencesRepository
    }

    /**
     * HTTP and PAC holders exist before bootstrap.start() succeeds, so only a set server field
     * counts as running. For SOCKS the server object answers for itself. A null holder gives false
     * for every type.
     */
    fun isProxyRunning(proxy: ProxyConfig): Boolean {
        return when (proxy.type) {
            ProxyType.HTTP -> httpProxy?.server != null

            ProxyType.SOCKS -> socksProxy?.isRunning() == true

            ProxyType.PAC -> pacProxy?.server != null
        }
    }

    /**
     * Returns null for PAC and for any type that is not running, so null means no data rather than
     * no clients. The isProxyRunning check comes first so the non-null assertions below only run
     * on a set holder.
     */
    fun getConnectedClientKeys(proxy: ProxyConfig): Set<Address>? {
        return when (proxy.type) {
            ProxyType.HTTP -> if (isProxyRunning(proxy)) {
                httpProxy!!.connectedKeys
            } else {
                null
            }

            ProxyType.SOCKS -> if (isProxyRunning(proxy)) {
                socksProxy!!.connectedKeys
            } else {
                null
            }

            ProxyType.PAC -> null
        }
    }

    /**
     * The entries are copied into a list inside a block synchronized on the SessionStore, so the
     * caller can iterate the result without holding that monitor. It also returns null when a
     * running holder has no SessionStore.
     */
    fun getConnectedClients(proxy: ProxyConfig): List<ProxySession>? {
        return when (proxy.type) {
            ProxyType.HTTP -> if (isProxyRunning(proxy)) {
                val sessions = httpProxy!!.sessions
                if (sessions != null) {
                    synchronized(sessions) {
                        sessions.entries.toList()
                    }
                } else {
                    null
                }
            } else {
                null
            }

            ProxyType.SOCKS -> if (isProxyRunning(proxy)) {
                val sessions = socksProxy!!.sessions
                if (sessions != null) {
                    synchronized(sessions) {
                        sessions.entries.toList()
                    }
                } else {
                    null
                }
            } else {
                null
            }

            ProxyType.PAC -> null
        }
    }

    /**
     * Returns 0 to 3, one for each type that passes the same test as isProxyRunning. stopProxy and
     * reportProxyStartFailure use a result of 0 to decide on full teardown.
     */
    fun countRunningProxies(): Int {
        var runningProxies = 0
        if (httpProxy?.server != null) {
            ++runningProxies
        }
        if (socksProxy?.isRunning() == true) {
            ++runningProxies
        }
        if (pacProxy?.server != null) {
            ++runningProxies
        }
        return runningProxies
    }

    /**
     * Runs from each start's failure callback. The failed type's holder is cleared first, so the
     * countRunningProxies call below no longer counts it. The event and exception then go to
     * Firebase, with the proxy type as a custom key.
     */
    fun reportProxyStartFailure(proxy: ProxyConfig, exception: Throwable) {
        Log.e(TAG, "${proxy.address.label} failed to start", exception)

        when (proxy.type) {
            ProxyType.HTTP -> httpProxy = null

            ProxyType.SOCKS -> socksProxy = null

            ProxyType.PAC -> pacProxy = null
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.logEvent("proxy_start_failure", Bundle.EMPTY)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("proxy_type", proxy.type.name)
        crashlytics.setCustomKey("event", "proxy_start_failure")
        crashlytics.recordException(exception)

        // When no proxy is left, the timer, locks, foreground notification and service all go,
        // unless an auto start is still starting others. Otherwise the notification is rewritten
        // to list only the proxies still running.
        if (countRunningProxies() == 0 && !autoStarting) {
            timer?.cancel()
            timer = null
            lockManager?.release()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        } else {
            updateForegroundNotification()
        }
    }

    /**
     * Only logs the bridge launch error. startProxy returns before any holder is created in that
     * case, so holders, timer, locks and foreground state need no clean-up here.
     */
    fun reportBridgeFailure(proxy: ProxyConfig, exception: Exception) {
        Log.e(TAG, "${proxy.address.key} failed to start", exception)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.logEvent("proxy_start_network_bridge_failure", Bundle.EMPTY)

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("proxy_type", proxy.type.name)
        crashlytics.setCustomKey("event", "proxy_start_network_bridge_failure")
        crashlytics.recordException(exception)
    }

    /**
     * Called when a start finds its server already running. It only logs, leaving the notification
     * and locks as they are.
     */
    fun reportProxyRunning(proxy: ProxyConfig) {
        Log.i(TAG, "${proxy.address.label} is running")

        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.logEvent("proxy_start_running", Bundle.EMPTY)
    }

    /**
     * Called after every real start, including a second proxy starting while another runs. The
     * foreground notification is therefore rebuilt each time with every running proxy.
     */
    fun reportProxyStarted(proxy: ProxyConfig) {
        Log.i(TAG, "${proxy.address.label} started")

        if (
            proxy.powerSave
            && proxy.host != "0.0.0.0"
            && proxy.host != "::"
            && timer == null
        ) {
            timer = Timer()
            timer!!.schedule(ProxyTimerTask(this), 0, 5000)
        }

        val notificationBuilder = createNotificationBuilder()
        notificationBuilder.setContentText(getRunningProxyDescriptions().joinToString(separator = "\n"))
        val notification = notificationBuilder.build()
        // The foreground service type depends on the API level: special use from 34, data sync
        // from 29 to 33, and 0 below 29. For example, on API 31 the data sync type is used.
        val os = android.os.Build.VERSION.SDK_INT
        val serviceType =
            when {
                os >= 34 -> ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                os >= 29 -> ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                else -> 0
            }
        // Id 100 is the same id that onStartCommand posts under and updateForegroundNotification
        // looks for, so each call replaces the one notification instead of adding another.
        ServiceCompat.startForeground(this, 100, notification, serviceType)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.logEvent("proxy_start_success", Bundle.EMPTY)

        // Each lock is created once and made non-reference-counted, and the isHeld checks acquire
        // it at most once, so a single release in LockManager frees it. Any error is only logged,
        // so the proxy still counts as started without its locks.
        lockManager?.let {
            try {
                if (it.wakeLock == null) {
                    val powerManager =
                        this.getSystemService(Context.POWER_SERVICE) as PowerManager
                    it.wakeLock =
                        powerManager.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK,
                            "EveryProxy::WakeLock"
                        )
                            .apply {
                                setReferenceCounted(false)
                            }
                }
                if (it.wakeLock?.isHeld == false) {
                    it.wakeLock?.acquire()
                    Log.d("LockManager", "WakeLock acquired")
                }

                if (it.multicastLock == null) {
                    val wifiManager =
                        applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    it.multicastLock =
                        wifiManager.createMulticastLock("EveryProxy::MulticastLock")
                            .apply {
                                setReferenceCounted(false)
                            }
                }
                if (it.multicastLock?.isHeld == false) {
                    it.multicastLock?.acquire()
                    Log.d("LockManager", "MulticastLock acquired")
                }
            } catch (exception: Exception) {
                Log.e("LockManager", "Error acquiring locks", exception)
            }
        }
    }

    /**
     * Reports through the callbacks: onRunning when the type is already running, onSuccess or
     * onFailure after a real start, and onBridgeFailure when the bridge service cannot be
     * launched. HTTP and PAC start on the caller's thread; SOCKS hands its callbacks to a new
     * thread. allowDeveloperMode only decides whether routing rules apply.
     */
    fun startProxy(
        proxy: ProxyConfig,
        allowDeveloperMode: Boolean,
        onRunning: (SocketAddress) -> Unit,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit,
        onBridgeFailure: (Exception) -> Unit
    ) {
        when (proxy.type) {
            ProxyType.HTTP -> {
                // A free local port is found by binding port 0 and closing the socket at once. The
                // assigned number, for example 45123, becomes both the bridge's listen port and
                // the chain target set below.
                val bridgeLocalPort =
                    if (proxy.networkBridge) {
                        val socket = ServerSocket(0)
                        val port = socket.localPort
                        socket.close()
                        port
                    } else {
                        null
                    }

                if (bridgeLocalPort != null) {
                    try {
                        val bridgeIntent =
                            Intent("com.daldalix.everyproxy.bridge.http.HttpProxyBridgeService.START_SERVICE")
                                .setPackage("com.daldalix.everyproxybridge")
                        bridgeIntent.putExtra("START_SERVICE_HOST", "127.0.0.1")
                        bridgeIntent.putExtra("START_SERVICE_PORT", bridgeLocalPort)
                        ContextCompat.startForegroundService(this, bridgeIntent)
                    } catch (e: Exception) {
                        onBridgeFailure(e)
                        reportBridgeFailure(proxy, e)
                        return
                    }
                }

                val address = Address(proxy.host, proxy.port)

                // Credentials are built only when basicAuthEnabled is set and both username and
                // password are non-null. In any other case the proxy starts without them.
                val credentials =
                    if (proxy.basicAuthEnabled) {
                        val username = proxy.credentials?.username
                        val password = proxy.credentials?.password

                        if (username != null && password != null) {
                            ProxyCredentials(
                                username = username,
                                password = password
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                val bridge =
                    if (proxy.networkBridge) {
                        // The non-null assertion holds because bridgeLocalPort is set exactly when
                        // networkBridge is true.
                        Address("127.0.0.1", bridgeLocalPort!!)
                    } else {
                        null
                    }

                val baseResolver =
                    if (proxy.networkBridge) {
                        HostAddressResolver(1)
                    } else {
                        HostAddressResolver(0)
                    }
                // The routing rules only take effect in developer mode and when they are
                // non-empty. Otherwise the base policy is used, with argument 1 when bridged and 0
                // when not.
                val serverResolver: AddressResolver =
                    if (allowDeveloperMode) {
                        val routingRules = proxy.routingRules
                        if (!routingRules.isNullOrEmpty()) {
                            if (proxy.networkBridge) {
                                TaggedDelegate(routingRules)
                            } else {
                                RoutingRuleResolver(routingRules)
                            }
                        } else {
                            baseResolver
                        }
                    } else {
                        baseResolver
                    }

                // A running proxy keeps its holder, so a second start only reports it as running.
                val config = httpProxy?.takeIf { it.server != null } ?:
                    HttpProxyState(
                        address = address,
                        credentials = credentials,
                        bridge = bridge,
                        serverResolver = serverResolver
                    )

                // The holder is published before the start, so failure clean-up can find it and
                // clear it. Until its server is set, isProxyRunning and countRunningProxies still
                // treat it as not running.
                httpProxy = config

                // Each wrapper pairs the caller's callback with the matching report method. On
                // success, reportProxyStarted runs first, so the notification and locks are in
                // place before onSuccess is called.
                val runningCallback = { socketAddress: SocketAddress ->
                    onRunning(socketAddress)
                    reportProxyRunning(proxy)
                }
                val successCallback = { _: InetSocketAddress, _: Any? ->
                    reportProxyStarted(proxy)
                    onSuccess()
                }
                // reportProxyStartFailure clears httpProxy before onFailure runs, so the caller
                // already sees the type as stopped.
                val failureCallback = { throwable: Throwable ->
                    // The bridge started for this proxy stops with it.
                    if (proxy.networkBridge) stopService(Intent("com.daldalix.everyproxy.bridge.http.HttpProxyBridgeService.STOP_SERVICE").setPackage("com.daldalix.everyproxybridge"))
                    reportProxyStartFailure(proxy, throwable)
                    onFailure(throwable)
                }

                // A reused running holder keeps its server, so only the running callback fires and
                // no new server, containers or timer are made.
                val existingServer = config.server
                if (existingServer != null) {
                    runningCallback(existingServer.listenAddress)
                } else {
                    // Fresh containers for this run. The ClientActivityTracker below writes into
                    // all three, and getConnectedClientKeys and getConnectedClients read them.
                    config.connectedKeys = ConcurrentHashMap.newKeySet()
                    config.sessions = SessionStore()
                    config.stats = ProxyStats()

                    try {
                        val bootstrap =
                            DefaultHttpProxyServer.bootstrap()

                        bootstrap.withTransparent(true)
                        bootstrap.withAllowLocalOnly(false)
                        bootstrap.withAddress(address.toInetSocketAddress())
                        // One tracker instance serves as the activity tracker and backs the
                        // filters source, and its byte counters feed the metrics timer below.
                        val tracker =
                            ClientActivityTracker(
                                config.stats!!,
                                config.connectedKeys!!,
                                config.sessions!!
                            )
                        bootstrap.plusActivityTracker(tracker)
                        bootstrap.withServerResolver(serverResolver)
                        bootstrap.withFiltersSource(ProxyFiltersSource(tracker))
                        // An authenticator is added only when credentials were built and the
                        // password is non-empty. An empty saved password therefore starts the
                        // proxy without authentication, even with basicAuthEnabled set.
                        if (credentials != null && !credentials.password.isNullOrEmpty()) {
                            bootstrap.withProxyAuthenticator(
                                CredentialsAuthenticator(
                                    credentials.username,
                                    credentials.password
                                ))
                        }
                        // When bridged, upstream connections are chained through the local bridge
                        // address, using the same resolver as the server.
                        if (bridge != null) {
                            bootstrap.withChainProxyManager(
                                BridgeChainedProxyManager(bridge.toInetSocketAddress(), serverResolver))
                        }
                        // Any exception from start() or from the setup above lands in the catch
                        // and goes to failureCallback. That also stops the bridge and clears the
                        // holder.
                        val server = bootstrap.start()
                        config.server = server
                        // This per-proxy metrics timer runs every 1000 ms from the start and is
                        // stored on the holder, apart from the service-wide timer.
                        config.timer = Timer().apply {
                            schedule(MetricsTimerTask(config.stats!!, tracker.bytesWrittenCounter, tracker.bytesReadCounter), 0L, 1000L)
                        }
                        // The listen address and display address are passed in, but the success
                        // wrapper ignores both.
                        successCallback(server.listenAddress, address.displayAddress())
                    } catch (e: Exception) {
                        failureCallback(e)
                    }
                }
            }

            // Same bridge, credential and resolver steps as HTTP, but using the SOCKS bridge
            // service actions.
            ProxyType.SOCKS -> {
                val bridgeLocalPort =
                    if (proxy.networkBridge) {
                        val socket = ServerSocket(0)
                        val port = socket.localPort
                        socket.close()
                        port
                    } else {
                        null
                    }

                if (bridgeLocalPort != null) {
                    try {
                        val bridgeIntent =
                            Intent("com.daldalix.everyproxy.bridge.socks.SocksProxyBridgeService.START_SERVICE")
                                .setPackage("com.daldalix.everyproxybridge")
                        bridgeIntent.putExtra("START_SERVICE_HOST", "127.0.0.1")
                        bridgeIntent.putExtra("START_SERVICE_PORT", bridgeLocalPort)
                        ContextCompat.startForegroundService(this, bridgeIntent)
                    } catch (e: Exception) {
                        onBridgeFailure(e)
                        reportBridgeFailure(proxy, e)
                        return
                    }
                }

                val address = Address(proxy.host, proxy.port)

                val credentials =
                    if (proxy.basicAuthEnabled) {
                        val username = proxy.credentials?.username
                        val password = proxy.credentials?.password

                        if (username != null && password != null) {
                            ProxyCredentials(
                                username = username,
                                password = password
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                val bridge =
                    if (proxy.networkBridge) {
                        Address("127.0.0.1", bridgeLocalPort!!)
                    } else {
                        null
                    }

                val baseResolver =
                    if (proxy.networkBridge) {
                        HostAddressResolver(1)
                    } else {
                        HostAddressResolver(0)
                    }
                val serverResolver: AddressResolver =
                    if (allowDeveloperMode) {
                        val routingRules = proxy.routingRules
                        if (!routingRules.isNullOrEmpty()) {
                            if (proxy.networkBridge) {
                                TaggedDelegate(routingRules)
                            } else {
                                RoutingRuleResolver(routingRules)
                            }
                        } else {
                            baseResolver
                        }
                    } else {
                        baseResolver
                    }

                // A new SocksProxyServer is built on every call and published in socksProxy before
                // it is started, so the failure path can clear it.
                val config =
                    SocksProxyServer(
                        address = address,
                        credentials = credentials,
                        bridge = bridge,
                        serverResolver = serverResolver
                    )

                socksProxy = config

                val runningCallback = { socketAddress: SocketAddress ->
                    onRunning(socketAddress)
                    reportProxyRunning(proxy)
                }
                val successCallback = { _: InetSocketAddress, _: Any? ->
                    reportProxyStarted(proxy)
                    onSuccess()
                }
                val failureCallback = { throwable: Throwable ->
                    // The bridge started for this proxy stops with it.
                    if (proxy.networkBridge) stopService(Intent("com.daldalix.everyproxy.bridge.socks.SocksProxyBridgeService.STOP_SERVICE").setPackage("com.daldalix.everyproxybridge"))
                    reportProxyStartFailure(proxy, throwable)
                    onFailure(throwable)
                }

                // When it reports running, the bound local address of its channel is passed to the
                // running callback.
                if (config.isRunning()) {
                    val channel = config.channel!!
                    runningCallback(channel.localAddress())
                } else {
                    config.connectedKeys = ConcurrentHashMap.newKeySet()
                    config.sessions = SessionStore()
                    config.stats = ProxyStats()

                    // The start runs on its own named thread with the success and failure wrappers
                    // handed to SwitchRunnable. startProxy therefore returns before the SOCKS
                    // server is up.
                    Thread(
                        SwitchRunnable(config, successCallback, failureCallback, 6),
                        "Socks-Proxy-Start-Thread"
                    ).start()
                }
            }

            // The saved HTTP and SOCKS ports are read now and passed as plain ints to the holder
            // and to PacFiltersSource. Ports saved later do not reach a PAC server that is already
            // running.
            ProxyType.PAC -> {
                val address = Address(proxy.host, proxy.port)

                val httpPort = getProxySharedPreferencesRepository().readProxy(ProxyType.HTTP).port
                val socksPort =
                    getProxySharedPreferencesRepository().readProxy(ProxyType.SOCKS).port

                // As for HTTP, a holder with a live server is reused and only reported as running.
                val config = pacProxy?.takeIf { it.server != null } ?: PacProxyState(address, httpPort, socksPort)

                pacProxy = config

                val runningCallback = { socketAddress: SocketAddress ->
                    onRunning(socketAddress)
                    reportProxyRunning(proxy)
                }
                val successCallback = { _: InetSocketAddress, _: Any? ->
                    reportProxyStarted(proxy)
                    onSuccess()
                }
                // PAC has no bridge here, so failure only clears the holder and reports.
                val failureCallback = { throwable: Throwable ->
                    reportProxyStartFailure(proxy, throwable)
                    onFailure(throwable)
                }

                val existingServer = config.server

                if (existingServer != null) {
                    runningCallback(existingServer.listenAddress)
                } else {
                    try {
                        val bootstrap =
                            DefaultHttpProxyServer.bootstrap()

                        // No tracker, credentials, resolver or metrics timer is set for PAC, which
                        // is why the client queries return null for this type.
                        bootstrap.withTransparent(true)
                        bootstrap.withAllowLocalOnly(false)
                        bootstrap.withAddress(address.toInetSocketAddress())
                        bootstrap.withFiltersSource(
                            PacFiltersSource(
                                httpPort,
                                socksPort
                            ))
                        val server = bootstrap.start()
                        config.server = server
                        successCallback(server.listenAddress, address.displayAddress())
                    } catch (e: Exception) {
                        failureCallback(e)
                    }
                }
            }
        }
    }

    /**
     * Launches the stop for one type, then clears that holder and re-checks the foreground state
     * straight away, without waiting for the stop to finish. onStopped is called at once when the
     * type was not running; otherwise it comes from the stop path.
     */
    fun stopProxy(proxy: ProxyConfig, onStopped: () -> Unit) {
        when (proxy.type) {
            ProxyType.HTTP -> {
                if (isProxyRunning(proxy)) {
                    // The bridge is stopped with the same action string that the start failure
                    // path uses.
                    if (proxy.networkBridge) {
                        val bridgeIntent =
                            Intent("com.daldalix.everyproxy.bridge.http.HttpProxyBridgeService.STOP_SERVICE")
                                .setPackage("com.daldalix.everyproxybridge")
                        stopService(bridgeIntent)
                    }

                    val config = httpProxy!!
                    val stoppedCallback = { onStopped() }
                    val server = config.server
                    if (server != null) {
                        // The HTTP server is shut down on its own named thread, and onStopped
                        // comes from that path.
                        Thread(
                            SwitchRunnable(server, config, stoppedCallback, 4),
                            "Http-Proxy-Stop-Thread"
                        ).start()
                    } else {
                        stoppedCallback()
                    }
                } else {
                    onStopped()
                }
            }

            ProxyType.SOCKS -> {
                if (isProxyRunning(proxy)) {
                    if (proxy.networkBridge) {
                        val bridgeIntent =
                            Intent("com.daldalix.everyproxy.bridge.socks.SocksProxyBridgeService.STOP_SERVICE")
                                .setPackage("com.daldalix.everyproxybridge")
                        stopService(bridgeIntent)
                    }

                    val config = socksProxy!!
                    // SOCKS stops through the server's own stop method, which receives onStopped
                    // as its callback.
                    config.stop { onStopped() }
                } else {
                    onStopped()
                }
            }

            ProxyType.PAC -> {
                if (isProxyRunning(proxy)) {
                    val config = pacProxy!!
                    val stoppedCallback = { onStopped() }
                    val server = config.server
                    if (server != null) {
                        Thread(
                            SwitchRunnable(server, config, stoppedCallback, 5),
                            "PAC-Service-Stop-Thread"
                        ).start()
                    } else {
                        stoppedCallback()
                    }
                } else {
                    onStopped()
                }
            }
        }

        // These steps run as soon as the stop is launched, so the holder may be cleared while a
        // stop thread is still working on the old server object.
        Log.i(TAG, "${proxy.address.label} stopped")

        when (proxy.type) {
            ProxyType.HTTP -> httpProxy = null

            ProxyType.SOCKS -> socksProxy = null

            ProxyType.PAC -> pacProxy = null
        }

        // Same teardown as after a failed start, but with no autoStarting exception, because a
        // stop is never part of an auto start.
        if (countRunningProxies() == 0) {
            timer?.cancel()
            timer = null
            lockManager?.release()
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        } else {
            updateForegroundNotification()
        }
    }

    /**
     * Builds one line per running type, in the order HTTP, SOCKS, PAC. Label and host:port come
     * from the saved settings, not from the live server. The list is empty when nothing is
     * running.
     */
    fun getRunningProxyDescriptions(): ArrayList<String> {
        val runningProxies = ArrayList<String>()

        if (httpProxy?.server != null) {
            val proxy = getProxySharedPreferencesRepository().readProxy(ProxyType.HTTP)
            runningProxies.add(
                getString(
                    R.string.proxy_service_proxy_running,
                    proxy.address.label,
                    "${proxy.host}:${proxy.port}"
                )
            )
        }

        if (socksProxy?.isRunning() == true) {
            val proxy = getProxySharedPreferencesRepository().readProxy(ProxyType.SOCKS)
            runningProxies.add(
                getString(
                    R.string.proxy_service_proxy_running,
                    proxy.address.label,
                    "${proxy.host}:${proxy.port}"
                )
            )
        }

        if (pacProxy?.server != null) {
            val proxy = getProxySharedPreferencesRepository().readProxy(ProxyType.PAC)
            runningProxies.add(
                getString(
                    R.string.proxy_service_proxy_running,
                    proxy.address.label,
                    "${proxy.host}:${proxy.port}"
                )
            )
        }

        return runningProxies
    }

    /**
     * Builds the shared notification shell, and callers only add the content text. Request code 0
     * with FLAG_UPDATE_CURRENT makes every build reuse one PendingIntent. Tapping it brings
     * MainActivity to the top without stacking a new copy.
     */
    fun createNotificationBuilder(): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.baseline_sync_alt_24)
        builder.setOngoing(true)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setCategory(Notification.CATEGORY_SERVICE)
        builder.setContentTitle(getString(R.string.app_name))
        val activityIntent =
            Intent(this, MainActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                0,
                activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return builder
    }

    /**
     * Used after a stop or failure while other proxies still run. Without the POST_NOTIFICATIONS
     * grant it does nothing. The id 100 check stops it from posting a fresh notification once the
     * foreground one has been removed.
     */
    fun updateForegroundNotification() {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // Only refresh the notification while it is still being shown
            val alreadyShown =
                notificationManagerCompat.activeNotifications
                    .stream()
                    .filter { it.id == 100 }
                    .count() > 0
            if (alreadyShown) {
                val builder = createNotificationBuilder()
                builder.setContentText(getRunningProxyDescriptions().joinToString(separator = "\n"))
                val notification = builder.build()
                notificationManagerCompat.notify(100, notification)
            }
        }
    }

    /**
     * Every bind gets the same ProxyBinder, whatever the intent.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Android calls this when a time-limited foreground service type runs out. Only the data sync
     * type is handled, by running the destroy clean-up.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        if (fgsType == ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC) {
            onDestroy()
        }
    }

    /**
     * Must finish before any binder call, because the lateinit repositories and lockManager are
     * set here from the application object. The cast fails if the application is not an
     * EveryProxyApplication.
     */
    override fun onCreate() {
        super.onCreate()

        Log.d(TAG, "Service created")

        proxySharedPreferencesRepository =
            (applicationContext as EveryProxyApplication).proxySharedPreferencesRepository

        inAppPurchaseRepository =
            (applicationContext as EveryProxyApplication).inAppPurchaseRepository

        lockManager = LockManager(this)
    }

    /**
     * Stops every holder that still exists, each through its own stop path, with a callback that
     * nulls its field once done. The service timer is cancelled first, and the locks are released
     * last.
     */
    override fun onDestroy() {
        super.onDestroy()

        Log.d(TAG, "Service destroyed")

        timer?.cancel()
        timer = null

        httpProxy?.let { config ->
            val stoppedCallback = { httpProxy = null }
            val server = config.server
            if (server != null) {
                Thread(
                    SwitchRunnable(server, config, stoppedCallback, 4),
                    "Http-Proxy-Stop-Thread"
                ).start()
            } else {
                stoppedCallback()
            }
        }

        socksProxy?.stop { socksProxy = null }

        pacProxy?.let { config ->
            val stoppedCallback = { pacProxy = null }
            val server = config.server
            if (server != null) {
                Thread(
                    SwitchRunnable(server, config, stoppedCallback, 5),
                    "PAC-Service-Stop-Thread"
                ).start()
            } else {
                stoppedCallback()
            }
        }

        // onCreate always sets lockManager, so the non-null assertion holds here.
        lockManager!!.release()
    }

    /**
     * Only an intent whose AUTO_START extra is true does any work. A null intent, as on a sticky
     * restart, or any other intent just leaves the service running.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        intent?.apply {
            if (getBooleanExtra("AUTO_START", false)) {
                // The service goes foreground at once with a starting text under id 100.
                // reportProxyStarted replaces that text when the first proxy starts.
                val notificationBuilder = createNotificationBuilder()
                notificationBuilder.setContentText(getString(R.string.proxy_service_starting_proxies))
                val notification = notificationBuilder.build()
                val os = android.os.Build.VERSION.SDK_INT
                val serviceType =
                    when {
                        os >= 34 ->
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE

                        os >= 29 ->
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC

                        else -> 0
                    }
                ServiceCompat.startForeground(this@EveryProxyService, 100, notification, serviceType)

                var started = 0
                // The pending value is read once and used as allowDeveloperMode for all three
                // starts.
                val developer = inAppPurchaseRepository.pending.value
                autoStarting = true
                // Fixed order HTTP, SOCKS, PAC. Each saved config with autoStart set that is not
                // already running is started with empty callbacks, so results show only in the
                // holder fields and the notification.
                listOf(ProxyType.HTTP, ProxyType.SOCKS, ProxyType.PAC).forEach {
                    val proxy = getProxySharedPreferencesRepository().readProxy(it)
                    if (proxy.autoStart && !isProxyRunning(proxy)) {
                        Log.i(
                            TAG,
                            "Auto starting ${proxy.address.label} with developer = $developer"
                        )

                        // started counts attempts, not successes. A failed start leaves the service
                        // to the check after this loop.
                        ++started
                        startProxy(proxy, developer, {}, {}, {}, {})
                    }
                }
                // Cleared right after the loop. A SOCKS failure reported from its start thread
                // after this point sees autoStarting as false and can stop the service itself.
                autoStarting = false

                // If no proxy qualified for auto start, or every one failed (a SOCKS start still
                // binding keeps its field), the placeholder notification is removed and the
                // service stops.
                if (started == 0 || httpProxy == null && socksProxy == null && pacProxy == null) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, and then call
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    companion object {
        private val TAG = EveryProxyService::class.java.simpleName

        /**
         * Every notification this service builds uses this channel id. On API 26 and later, a
         * channel with this id must be registered with the notification manager for them to
         * appear.
         */
        const val CHANNEL_ID = "610f7bfe-e5c9-4db0-9756-bf8881d6e0e4"
    }
}
