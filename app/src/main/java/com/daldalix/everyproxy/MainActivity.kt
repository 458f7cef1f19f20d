/*
 * Sets up the main screen in onCreate. Edge-to-edge bar styling comes before super.onCreate, then
 * the application's billing and settings objects are joined to this lifecycle. Next, the ad
 * consent state is read into two Compose states and an update is requested, and the Compose
 * content comes last. The bar controller is chosen by SDK level once per process and cached in
 * EdgeToEdgeHelper. Content goes into an existing ComposeView when the content frame's first child
 * is one. Otherwise a new view is added after the decor view gets any missing owners.
 */
package com.daldalix.everyproxy

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.compat.ViewTreeLifecycleOwner
import app.compat.ViewTreeViewModelStoreOwner
import app.activity.EdgeToEdgeHelper
import app.activity.SystemBarController
import app.activity.SystemBarControllerApi26
import app.activity.SystemBarControllerApi28
import app.activity.SystemBarControllerApi29
import app.activity.SystemBarControllerApi30
import app.activity.SystemBarControllerApi35
import app.activity.SystemBarControllerLegacy
import app.activity.SystemBarListenerView
import app.activity.SystemBarUpdater
import app.ads.ConsentManager
import app.callbacks.ConsentCallback
import app.content.ContentViewDefaults
import app.errors.ConsentFailureForwarder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import app.ads.MainContent
import app.viewtree.ViewTreeStateOwner
import app.ui.OneArgLambda

@StabilityInferred(parameters = 0)
class MainActivity : ComponentActivity() {


    /**
     * Starts false and is set in onCreate from canRequestAds, and Compose readers recompose when
     * it changes.
     */
    @JvmField val canRequestAds = mutableStateOf(false)
    /**
     * True only for ConsentStatus.OBTAINED, while REQUIRED, NOT_REQUIRED and UNKNOWN all leave it
     * false.
     */
    @JvmField val consentObtained = mutableStateOf(false)

    companion object {
        const val INITIAL_STATE = 0x00000000
    }



    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this Bundle contains the data it most recently supplied in [android.app.Activity.onSaveInstanceState].  <b><i>Note: Otherwise it is null.</i></b>
     */
    public override fun onCreate(savedInstanceState: Bundle?) {

        // Edge-to-edge: pick the system bar controller for this SDK level and attach
        // a hidden listener view to the decor view once.
        val statusBarStyle = SystemBarStyle.auto(0, 0, OneArgLambda(10) as (Resources) -> Boolean)
        // Unlike the status bar style, which passes 0 for both scrims, the navigation bar uses the
        // helper's light and dark scrims.
        val navigationBarStyle = SystemBarStyle.auto(EdgeToEdgeHelper.lightScrim, EdgeToEdgeHelper.darkScrim, OneArgLambda(10) as (Resources) -> Boolean)
        val decorView = window.decorView
        var controller = EdgeToEdgeHelper.controller
        if (controller == null) {
            val sdkInt = Build.VERSION.SDK_INT
            // Tests run from the highest level down and the first match wins: SDK 31 fails the 35
            // test and gets SystemBarControllerApi30, and anything below 26 gets the legacy
            // controller.
            controller = when {
                sdkInt >= 35 -> SystemBarControllerApi35()
                sdkInt >= 30 -> SystemBarControllerApi30()
                sdkInt >= 29 -> SystemBarControllerApi29()
                sdkInt >= 28 -> SystemBarControllerApi28()
                sdkInt >= 26 -> SystemBarControllerApi26()
                else -> SystemBarControllerLegacy()
            }
            EdgeToEdgeHelper.controller = controller
        }
        val updater = SystemBarUpdater(controller, statusBarStyle, navigationBarStyle, this, decorView, 0)
        val group = decorView as ViewGroup
        var index = 0
        // Scans the decor view's children and adds the listener only after passing the last one
        // without finding a SystemBarController tag, so this code never adds a second tagged
        // listener to the same decor view.
        while (true) {
            if (index >= group.childCount) {
                val listenerView = SystemBarListenerView(updater, group.context)
                listenerView.tag = controller
                listenerView.visibility = View.GONE
                listenerView.setWillNotDraw(true)
                group.addView(listenerView)
                break
            }
            val child = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
            if (child.tag is SystemBarController) {
                break
            }
        }
        updater.run()
        controller.configureWindow(window)

        super.onCreate(savedInstanceState)

        // Register the Billing Client lifecycle to the activity life cycle events.
        val application = application as EveryProxyApplication
        // Observers follow this activity's lifecycle, so the settings job launched in onStart is
        // cancelled in onStop.
        lifecycle.addObserver(application.billingClientLifecycle)

        lifecycle.addObserver(application.settingsStateManager)

        val consentManager = ConsentManager.getInstance(this)

        canRequestAds.value = consentManager.consentInformation.canRequestAds()

        consentObtained.value = consentManager.consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        // Listener that runs once consent gathering has completed.
        val onConsentGathered = ConsentCallback(5, consentManager, this)

        // Request a consent information update on the consent SDK's executor.
        val requestParameters = ConsentRequestParameters.Builder().build()
        val consentInformation = consentManager.consentInformation
        // Both callbacks are built around onConsentGathered, so success and failure of the request
        // each lead to it.
        val consentUpdateSuccess = ConsentCallback(consentManager, this, onConsentGathered)
        val consentUpdateFailure = ConsentFailureForwarder(onConsentGathered, 13)
        // The request is asynchronous, and onCreate goes on to set the content without waiting for
        // it.
        consentInformation.requestConsentInfoUpdate(this, requestParameters, consentUpdateSuccess, consentUpdateFailure)

        // Set the Compose content, reusing an existing ComposeView when there is one.
        val content: ComposableLambda = composableLambdaInstance(0x7C51C7D, true, MainContent(this, 0))
        val layoutParams = ContentViewDefaults.layoutParams
        // The safe cast yields null when the first child is missing or is not a ComposeView, and
        // then a new view is created.
        val existingComposeView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent { content(currentComposer, 0) }
            // Returns early because the reused view is already the content, so the owner setup and
            // setContentView below are skipped.
            return
        }
        val composeView = ComposeView(this, null, 0).apply {
            setParentCompositionContext(null)
            setContent { content(currentComposer, 0) }
        }
        val contentDecorView = getWindow().getDecorView()
        // Each owner is set only when missing, which keeps any already installed, and before
        // setContentView so the ComposeView finds them when attached.
        if (ViewTreeLifecycleOwner.get(contentDecorView) == null) {
            ViewTreeLifecycleOwner.set(contentDecorView, this)
        }
        if (ViewTreeViewModelStoreOwner.get(contentDecorView) == null) {
            ViewTreeViewModelStoreOwner.set(contentDecorView, this)
        }
        if (ViewTreeStateOwner.get(contentDecorView) == null) {
            ViewTreeStateOwner.set(contentDecorView, this)
        }
        setContentView(composeView, layoutParams)
    }

}
