/*
 * Acts as a test double for the companion bridge app. install registers its package and two
 * services in Robolectric's package manager, each with a START_SERVICE intent filter.
 * ShadowBridgeContext intercepts startService and stopService for that package. A start resolves
 * the intent and replaces any running instance of that service with a fresh ServiceController kept
 * in a shared map; a stop finds the instance by its action and destroys it.
 */
package com.daldalix.everyproxy

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.daldalix.everyproxy.bridge.http.HttpProxyBridgeService
import com.daldalix.everyproxy.bridge.socks.SocksProxyBridgeService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Installs the companion bridge app's stand-in (stubs/com/daldalix/everyproxy/bridge) in
 * Robolectric's package manager. With [ShadowBridgeContext] in the test's @Config(shadows), the
 * app's start and stop intents to the bridge package reach the stand-in's services as the system
 * would deliver them; a start that finds no installed bridge fails as a start the system refuses.
 */
object BridgeStandIn {
    const val PACKAGE = "com.daldalix.everyproxybridge"
    private val services = listOf(HttpProxyBridgeService::class.java, SocksProxyBridgeService::class.java)
    /**
     * Keyed by service class name. It lives in the object, so every shadow instance shares it.
     */
    private val running = HashMap<String, ServiceController<out Service>>()

    fun install(context: Context) {
        val packageManager = shadowOf(context.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        for (service in services) {
            val component = ComponentName(PACKAGE, service.name)
            packageManager.addServiceIfNotPresent(component)
            // The action is the class name plus ".START_SERVICE", and resolveService matches it
            // against this filter.
            packageManager.addIntentFilterForService(component, IntentFilter("${service.name}.START_SERVICE"))
        }
    }

    @Implements(className = "android.app.ContextImpl")
    class ShadowBridgeContext : ShadowContextImpl() {
        @Implementation
        override fun startService(intent: Intent): ComponentName? {
            // Intents for any other package keep Robolectric's default handling.
            if (intent.`package` != PACKAGE) return super.startService(intent)
            // resolveService finds nothing unless install ran, and that case becomes the refusal
            // exception.
            val name = RuntimeEnvironment.getApplication().packageManager.resolveService(intent, 0)?.serviceInfo?.name
                ?: throw IllegalStateException("Not allowed to start service $intent: not installed")
            // A repeated start destroys the running instance before building a new one.
            running.remove(name)?.destroy()
            running[name] = Robolectric.buildService(services.first { it.name == name }, intent).create().startCommand(0, 1)
            return ComponentName(PACKAGE, name)
        }

        @Implementation
        override fun stopService(intent: Intent): Boolean {
            if (intent.`package` != PACKAGE) return super.stopService(intent)
            // The ".STOP_SERVICE" suffix is stripped from the action to get the class name. The
            // result is true only if a running instance was destroyed.
            return running.remove(intent.action!!.removeSuffix(".STOP_SERVICE"))?.destroy() != null
        }
    }
}
