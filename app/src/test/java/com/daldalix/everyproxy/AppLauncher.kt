package com.daldalix.everyproxy

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.daldalix.everyproxy.model.ProxyType
import com.daldalix.everyproxy.service.EveryProxyService
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Runs the app under Robolectric as a user would (README, "Run the app"): the Application; the
 * proxies named in -Dlaunch.start saved as auto start, then the boot broadcast and the service it
 * starts; with -Dlaunch.bridge=true the bridge app stand-in installed; MainActivity, with the test
 * tags in -Dlaunch.tap tapped in order and a screenshot in target/launch.png; then it keeps running
 * for -Dlaunch.seconds so the proxies can be used from another shell.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1800dp", shadows = [BridgeStandIn.ShadowBridgeContext::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private fun list(name: String) = System.getProperty(name, "").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<EveryProxyApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        if (System.getProperty("launch.bridge") == "true") BridgeStandIn.install(app)
        val settings = app.proxySharedPreferencesRepository
        if (list("launch.start").isNotEmpty()) {
            list("launch.start").forEach { settings.saveProxy(settings.getDefaultProxy(ProxyType.valueOf(it)).copy(autoStart = true)) }
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The one service: started by the boot broadcast, and what MainActivity binds to.
        val intent = shadowOf(app).nextStartedService ?: Intent(app, EveryProxyService::class.java)
        val service = Robolectric.buildService(EveryProxyService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(intent.component, service.onBind(intent))
        val rule = createAndroidComposeRule<MainActivity>()
        rule.apply(object : Statement() {
            override fun evaluate() {
                list("launch.tap").forEach { rule.onNodeWithTag(it, useUnmergedTree = true).performClick() }
                rule.waitForIdle()
                runCatching {
                    // Robolectric's PixelCopy draws the window itself; captureToImage waits for a frame commit that never comes here
                    val window = rule.activity.window
                    val image = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
                    PixelCopy.request(window, image, {}, Handler(Looper.getMainLooper()))
                    File("target/launch.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }.onFailure { println("No screenshot: $it") }
                keepRunning()
            }
        }, Description.EMPTY).evaluate()
    }

    private fun keepRunning() {
        val end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 0)
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
