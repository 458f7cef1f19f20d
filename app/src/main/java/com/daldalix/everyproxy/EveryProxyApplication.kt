/*
 * Builds process-wide objects at app start. It routes Netty logging to the JDK logger, runs
 * service setup and opens the app's private preferences. It then creates or reuses the proxy,
 * billing and settings singletons, and on Android 8.0 and later registers a notification channel.
 * The lateinit properties hold values only after onCreate, and the billing lifecycle is created
 * before the two holders that take it. appScope is passed to the billing and settings objects, and
 * both scopes are cancelled in onTerminate.
 */
package com.daldalix.everyproxy

import android.app.Application
import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import app.billing.AppStateHolder
import app.billing.ListStateHolder
import app.billing.ProxySettings
import app.billing2.BillingClientLifecycle
import app.diagnostics.DiagnosticsReporter
import app.notifications.ChannelFactory
import app.platform.ApiCompat
import app.settings.SettingsStateManager
import app.startup.ServiceInitializer
import io.netty.util.internal.logging.InternalLoggerFactory
import io.netty.util.internal.logging.JdkLoggerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@StabilityInferred(parameters = 0)
class EveryProxyApplication : Application() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /**
     * Reading any lateinit property before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    lateinit var proxyRepository: ProxySettings
    lateinit var billingClientLifecycle: BillingClientLifecycle
    lateinit var billingRepository: ListStateHolder
    lateinit var purchaseRepository: AppStateHolder
    lateinit var settingsStateManager: SettingsStateManager

    // The service and the screens name the repositories by what they hold.
    val proxySharedPreferencesRepository get() = proxyRepository
    val inAppPurchaseRepository get() = purchaseRepository
    val subscriptionRepository get() = billingRepository

    override fun onCreate() {
        super.onCreate()

        // Set first so Netty loggers created later in this process write through
        // java.util.logging.
        InternalLoggerFactory.setDefaultFactory(JdkLoggerFactory.INSTANCE)

        ServiceInitializer.initialize(this)
        DiagnosticsReporter.getInstance().store.putValue("org_verified", true.toString())

        // packageName plus "_preferences" is the file name Android uses for default shared
        // preferences, so both ways of opening them reach the same store.
        preferences = applicationContext.getSharedPreferences("${applicationContext.packageName}_preferences", MODE_PRIVATE)

        // Each singleton is created once, guarded by its companion object.
        proxyRepository = ProxySettings.INSTANCE ?: synchronized(ProxySettings) {
            // Read again inside the lock so that a thread that waited there reuses the instance
            // another thread just stored instead of building a second one.
            ProxySettings.INSTANCE
                ?: ProxySettings(applicationContext, preferences).also { ProxySettings.INSTANCE = it }
        }
        billingClientLifecycle = BillingClientLifecycle.INSTANCE ?: synchronized(BillingClientLifecycle) {
            BillingClientLifecycle.INSTANCE
                ?: BillingClientLifecycle(applicationContext, appScope).also { BillingClientLifecycle.INSTANCE = it }
        }
        billingRepository = ListStateHolder.INSTANCE ?: synchronized(ListStateHolder.cache) {
            ListStateHolder.INSTANCE
                ?: ListStateHolder(billingClientLifecycle, appScope).also { ListStateHolder.INSTANCE = it }
        }
        purchaseRepository = AppStateHolder.INSTANCE ?: synchronized(AppStateHolder.cache) {
            AppStateHolder.INSTANCE
                ?: AppStateHolder(billingClientLifecycle, appScope).also { AppStateHolder.INSTANCE = it }
        }
        // Passing appScope makes the job launched in onStart run on Dispatchers.Default and end
        // when appScope is cancelled.
        settingsStateManager = SettingsStateManager.getInstance(applicationContext, appScope)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepare()
            val channel = ChannelFactory.createChannel()
            ChannelFactory.configureChannel(channel)
            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Android keeps one channel per ID, so repeating this on every process start adds no
            // duplicates.
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        appScope.cancel()
        ioScope.cancel()
    }
}
