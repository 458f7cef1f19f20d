/*
 * Gathers unrelated platform adapters behind one class that implements Netty, SQLite,
 * module-loading, app set, preference and ad interfaces, so a single instance can be handed to any
 * of those APIs. The static helpers form one chain for ad launches: openAdOverlay either starts
 * the ad activity itself or calls openLauncherIntent, which builds or reuses an intent and ends in
 * launchIntent. Instance methods mostly delegate to one library call each. The only state they
 * share is AppState.instance, set once by getAppState, and the companion's static helper
 * instances.
 */
package org.littleshoot.proxy.impl

import adclient.AdFlags
import adcore.AdServices
import adhooks.AdsCallback
import adhooks.AdsHook
import adhooks.AdsSupport
import ads.util.AdsLog as AdLog
import adoverlay.LaunchListener
import adoverlay.LaunchResultListener
import adoverlay.LauncherIntentInfo
import adutil.AdUtil
import adutil.DebugLog
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.CookieManager
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import appset.AppSetClient
import appset.AppSetServiceProxy
import binder.AppSetResultCallback
import remotecall.RemoteInvocation as ServiceCall
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.ae0
import com.google.android.gms.internal.ads.gj
import com.google.android.gms.internal.ads.k00
import com.google.android.gms.internal.ads.ol
import com.google.android.gms.internal.ads.s00
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult as v0_2
import com.google.android.gms.internal.ads.wh0
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.daldalix.everyproxy.R
import components.ComponentLookup as DependencyContainer
import components.InstanceFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenHelperCallback
import dbframework.FrameworkOpenHelper
import com.google.android.gms.dynamite.DynamiteModule as ModuleLoader
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy as ModulePolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions as ModuleVersions
import app.di.ValueProvider
import io.netty.bootstrap.ChannelFactory
import io.netty.channel.Channel
import io.netty.channel.socket.nio.NioSocketChannel
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.ArrayList
import java.util.concurrent.Executors
import netaddress.AddressType as AddressFamily
import network.NetworkAddressInfo
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter as ParcelWriter
import androidx.preference.Preference.SummaryProvider as SummarySource
import state.AppState
import support.ExecutorHolder
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig
import tasks.CompletionSource as TaskSource

/**
 * kind selects the behaviour of selectModule (13, 14, 15, anything else) and provideSummary (27,
 * anything else). No other member reads it.
 */
open class PlatformHelper(val kind: Int): ChannelFactory<Channel>, OpenHelperFactory, ModuleVersions, ModulePolicy,
    InstanceFactory, AdsSupport, AdsCallback, AdsHook, ServiceCall, ValueProvider, SummarySource<Preference> {

    /**
     * The owner argument is dropped, so this builds the same helper as the primary constructor
     * with the same kind.
     */
    constructor(owner: Any?, kind: Int): this(kind)

    companion object {
        // This and the other nullable helper fields start as null, and nothing shown here assigns
        // them.
        @JvmField
        var browserFactory: PlatformHelper? = null
        // Kind 9 matches no case, so this instance takes the default branch of selectModule and
        // provideSummary.
        @JvmField
        val clientFactory = PlatformHelper(9)
        @JvmField
        var intentFactory: PlatformHelper? = null
        @JvmField
        var launcherFactory: PlatformHelper? = null
        // Kind 17 also matches none of the cases in selectModule or provideSummary, so it takes
        // their default branches too.
        @JvmField
        val overlayFactory = PlatformHelper(17)

        @JvmStatic
        fun getCookieManager(): CookieManager? {
            // The services instance is read before the uid check because the catch block below
            // needs its error reporter.
            val services = AdServices.instance
            val uid = android.os.Process.myUid()
            // root and system uids get no cookie manager
            if (uid != 0 && uid != 1000) {
                try {
                    return CookieManager.getInstance()
                } catch (e: Throwable) {
                    // Any failure from CookieManager.getInstance is logged and reported, and then
                    // turned into a null result, so callers must handle null on both this path and
                    // the uid path.
                    AdLog.error("Failed to obtain CookieManager.", e)
                    services.errorReporter.report("ApiLevelUtil.getCookieManager", e)
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun openAdOverlay(context: Context, parcel: AdOverlayInfoParcel, notifyOverlayOpened: Boolean, ae: ae0?) {
            // a launcher overlay without a web view opens its intent directly
            if (parcel.B == 4 && parcel.e == null) {
                parcel.c?.onAdEvent()
                parcel.L?.C()
                // The activity is only used when the launcher info asks for a custom tab;
                // otherwise the context passed in starts the launch.
                val activity = parcel.f.h()
                val info = parcel.b
                val target = if (info != null && info.customTab && activity != null) activity else context
                openLauncherIntent(target, info, parcel.z, info?.resultListener, ae, parcel.H)
                // The launcher path returns here, so the AdActivity intent below is only built for
                // other overlay types or when parcel.e is set.
                return
            }
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.D.f)
            intent.putExtra("shouldCallOnOverlayOpened", notifyOverlayOpened)
            val bundle = Bundle(1)
            // The parcel travels inside a one-entry Bundle, so the receiving activity must read
            // the Bundle under this key and then the parcel under the same key.
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            // When the ol.re flag reads true, the launch goes through the tracked variant, which
            // also receives ae and parcel.H; otherwise a plain launch is used.
            if (AdFlags.instance.store.read(ol.re) as Boolean) {
                AdUtil.launchTracked(context, intent, ae, parcel.H)
                return
            }
            AdUtil.launch(context, intent)
        }

        @JvmStatic
        fun launchIntent(context: Context, intent: Intent, listener: LaunchListener?,
                         resultListener: LaunchResultListener?, customTab: Boolean, ae: ae0?, s: String?,
                         options: Bundle?): Boolean {
            if (customTab) {
                val data = intent.data
                // openUri returns a result code; a missing activity is mapped to 6 so it flows
                // into the same listener call as a real result.
                val result = try {
                    val opened = AdServices.instance.util.openUri(context, data, options)
                    // onLaunched fires only when openUri did not throw, but onCustomTabResult
                    // below fires in both cases.
                    listener?.onLaunched()
                    opened
                } catch (e: ActivityNotFoundException) {
                    AdLog.warn(e.message)
                    6
                }
                resultListener?.onCustomTabResult(result)
                // Only code 5 counts as success: a result of 5 returns true, while 6 from the
                // catch or any other code returns false.
                return result == 5
            }
            try {
                val uri = intent.toURI()
                DebugLog.debug("Launching an intent: $uri")
                // Same flag check as in openAdOverlay, but here the tracked launch gets the
                // caller's s instead of a parcel field.
                if (AdFlags.instance.store.read(ol.re) as Boolean) {
                    AdUtil.launchTracked(context, intent, ae, s)
                } else {
                    AdUtil.launch(context, intent)
                }
                listener?.onLaunched()
                resultListener?.onIntentResult(true)
                return true
            } catch (e: ActivityNotFoundException) {
                AdLog.warn(e.message)
                resultListener?.onIntentResult(false)
                return false
            }
        }

        @JvmStatic
        fun openLauncherIntent(context: Context, info: LauncherIntentInfo?, listener: LaunchListener?,
                               resultListener: LaunchResultListener?, ae: ae0?, s: String?): Boolean {
            // Flags stay 0 unless intentFlags parses, so a bad value ends up as addFlags(0), which
            // adds nothing.
            var flags = 0
            if (info == null) {
                AdLog.warn("No intent data for launcher overlay.")
                return false
            }
            ol.a(context)
            val preset = info.intent
            // A preset intent wins over every URL, package, component and flag field below; none
            // of them are applied to it.
            if (preset != null) {
                return launchIntent(context, preset, listener, resultListener, info.customTab, ae, s,
                    info.customTabOptions)
            }
            val intent = Intent()
            val url = info.url
            if (TextUtils.isEmpty(url)) {
                AdLog.warn("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = info.mimeType
            if (!TextUtils.isEmpty(mimeType)) {
                // A MIME type is set together with the data because setting them separately would
                // clear the one set first.
                intent.setDataAndType(Uri.parse(url), mimeType)
            } else {
                intent.data = Uri.parse(url)
            }
            intent.action = "android.intent.action.VIEW"
            val packageName = info.packageName
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            val component = info.componentName
            if (!TextUtils.isEmpty(component)) {
                // "package/class"
                val parts = component.split("/", limit = 2)
                if (parts.size < 2) {
                    AdLog.warn("Could not parse component name from open GMSG: " + component)
                    return false
                }
                intent.setClassName(parts[0], parts[1])
            }
            val flagText = info.intentFlags
            if (!TextUtils.isEmpty(flagText)) {
                try {
                    flags = Integer.parseInt(flagText)
                } catch (e: NumberFormatException) {
                    AdLog.warn("Could not parse intent flags.")
                }
                intent.addFlags(flags)
            }
            val adFlags = AdFlags.instance
            // The ol.o5 check comes first, so when both flags are true, adjustIntent is never
            // called.
            if (adFlags.store.read(ol.o5) as Boolean) {
                intent.addFlags(268435456)
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (adFlags.store.read(ol.n5) as Boolean) {
                AdUtil.adjustIntent(context, intent)
            }
            return launchIntent(context, intent, listener, resultListener, info.customTab, ae, s,
                info.customTabOptions)
        }
    }

    override fun createComponent(container: DependencyContainer): Any? =
        AnalyticsConnectorRegistrar.zza(container)

    override fun accept(o: Any?, o1: Any?) {
        // Both arguments are cast without checks, so any other argument types fail with
        // ClassCastException.
        val client = o as AppSetClient
        val taskSource = o1 as TaskSource
        val service = client.fetchService() as AppSetServiceProxy
        val callback = AppSetResultCallback(taskSource)
        val parcel = Parcel.obtain()
        // The request is written in this order: interface token, the int 1, an empty safe-parcel
        // object header, then the callback binder that receives the result.
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        parcel.writeInt(1)
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel))
        parcel.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            service.remote.transact(1, parcel, reply, 0)
            // readException rethrows an exception sent back by the remote service; the finally
            // block still recycles both parcels on that path and on a failed transact.
            reply.readException()
        } finally {
            parcel.recycle()
            reply.recycle()
        }
    }

    /**
     * selection is -1 when local is chosen, 1 when remote is chosen, and 0 when both versions are 0. In
     * kinds 13 and 14 it is not assigned when both are 0.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): v0_2 {
        // Example for the default branch: local 3 and remote 5 give selection 1; local 5 and
        // remote 5 give -1 because ties go to local.
        return when (kind) {
            13 -> { // remote first, local as fallback
                val result = v0_2()
                // Kind 13 queries the local version only when the remote one is 0; for example,
                // remote 0 and local 2 give selection -1.
                result.remoteVersion = versions.zza(context, moduleId, true)
                if (result.remoteVersion != 0) {
                    result.selection = 1
                } else {
                    result.localVersion = versions.zzb(context, moduleId)
                    if (result.localVersion != 0) {
                        result.selection = -1
                    }
                }
                result
            }
            14 -> { // local first, remote as fallback
                val result = v0_2()
                // Kind 14 mirrors kind 13: the remote version is queried only when no local
                // version is found, so remoteVersion stays unset when a local one exists.
                result.localVersion = versions.zzb(context, moduleId)
                if (result.localVersion != 0) {
                    result.selection = -1
                } else {
                    result.remoteVersion = versions.zza(context, moduleId, true)
                    if (result.remoteVersion != 0) {
                        result.selection = 1
                    }
                }
                result
            }
            15 -> { // the newer one wins, local on a tie
                val result = v0_2()
                result.localVersion = versions.zzb(context, moduleId)
                // Unlike the default branch, kind 15 always queries the remote with flag true,
                // whatever the local version is.
                val remote = versions.zza(context, moduleId, true)
                result.remoteVersion = remote
                val local = result.localVersion
                result.selection = if (local == 0 && remote == 0) 0 else if (local >= remote) -1 else 1
                result
            }
            else -> { // the newer one wins, local on a tie
                val result = v0_2()
                result.localVersion = versions.zzb(context, moduleId)
                // The remote query's flag depends on whether a local version was found: false when
                // one exists, true when it is 0.
                val remote = if (result.localVersion != 0) {
                    versions.zza(context, moduleId, false)
                } else {
                    versions.zza(context, moduleId, true)
                }
                result.remoteVersion = remote
                val local = result.localVersion
                result.selection = if (local == 0 && remote == 0) 0 else if (local >= remote) -1 else 1
                result
            }
        }
    }

    /**
     * Each call builds a new FrameworkOpenHelper from the configuration's context, name, callback
     * and no-backup setting.
     */
    override fun create(config: OpenHelperConfig): OpenHelper =
        FrameworkOpenHelper(config.context as Context?, config.name as String?,
            config.callback as OpenHelperCallback?, config.useNoBackupDirectory)

    /**
     * Because PlatformHelper is itself a ModuleVersions, an instance can be passed as the versions
     * argument of selectModule, and these two methods then supply the numbers compared there.
     */
    override fun zza(context: Context, moduleId: String, flag: Boolean): Int =
        ModuleLoader.zza(context, moduleId, flag)

    override fun zzb(context: Context, moduleId: String): Int =
        ModuleLoader.getLocalVersion(context, moduleId)

    override fun provideSummary(preference: Preference): CharSequence? {
        return when (kind) {
            27 -> {
                val preference1: Preference = preference as EditTextPreference
                if (TextUtils.isEmpty(null)) preference1.context.getString(R.string.not_set) else null
            }
            else -> {
                val preference1: Preference = preference as ListPreference
                if (TextUtils.isEmpty(null)) preference1.context.getString(R.string.not_set) else null
            }
        }
    }

    open fun getAppState(context: Activity): AppState {
        val current = AppState.instance
        if (current == null) {
            // The lock is taken only when no instance exists yet; the second read inside the lock
            // keeps two threads holding this same lock from both creating an AppState.
            synchronized(this) {
                var created = AppState.instance
                if (created == null) {
                    created = AppState(context)
                    AppState.instance = created
                }
                // The activity passed in is used only by the first successful call; later calls
                // return the stored instance and ignore their argument.
                return created
            }
        }
        return current
    }

    /**
     * Every call creates a new single-thread executor, so each caller gets its own thread rather
     * than a shared one.
     */
    override fun get(): Any = ExecutorHolder(Executors.newSingleThreadExecutor(), 4)

    @Throws(SocketException::class)
    open fun getNetworkAddresses(key: Any?): ArrayList<Any> {
        key as String
        val userDetailsList = ArrayList<Any>()

        // Throws SocketException when the interfaces or their flags cannot be read; nothing is
        // caught here.
        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
        while (networkInterfaces.hasMoreElements()) {
            val networkInterface = networkInterfaces.nextElement()
            // One entry is added per interface address, so an interface with both an IPv4 and an
            // IPv6 address gives two entries that repeat the same interface flags.
            for (ra in networkInterface.getInterfaceAddresses()) {
                val address = ra.address
                // Any address that is neither Inet4Address nor Inet6Address is recorded as UNKNOWN
                // rather than skipped.
                val family = if (address is Inet4Address) AddressFamily.IPV4
                    else if (address is Inet6Address) AddressFamily.IPV6 else AddressFamily.UNKNOWN
                userDetailsList.add(NetworkAddressInfo(
                    host = ra.address.hostAddress ?: "",
                    family = family,
                    name = networkInterface.name,
                    isUp = networkInterface.isUp,
                    isLoopback = networkInterface.isLoopback,
                    isVirtual = networkInterface.isVirtual,
                    isPointToPoint = networkInterface.isPointToPoint,
                    supportsMulticast = networkInterface.supportsMulticast(),
                    isLinkLocalAddress = ra.address.isLinkLocalAddress
                ))
            }
        }

        return userDetailsList
    }

    /**
     * Passes all four arguments straight to the s00 constructor and adds nothing of its own.
     */
    open fun createAdsHandler(owner: k00, options: gj, flag: Boolean, handler: wh0): s00 =
        s00(owner, options, flag, handler)

    /**
     * Netty calls this once for each channel it needs, so every connection gets a new
     * NioSocketChannel.
     */
    override fun newChannel(): Channel = NioSocketChannel()

    open fun createNotificationSettingsIntent(activity: Activity): Intent {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The package name and uid are read from the given activity, so the intent points at the
        // app that owns that activity.
        intent.putExtra("app_package", activity.packageName)
        intent.putExtra("app_uid", activity.applicationInfo.uid)
        return intent
    }

    /**
     * Casts the "phone" system service without a check, so it fails if that service is missing or
     * has another type.
     */
    open fun getDataNetworkType(context: Context) =
        (context.getSystemService("phone") as TelephonyManager).networkType

    /**
     * This and the members below return fixed values or do nothing; they are open, so subclasses
     * can override them.
     */
    open fun getPhoneType(context: Context?, telephonyManager: TelephonyManager?) = 3

    open fun getStreamVolume(audioManager: AudioManager?) = 0

    open fun isEnabled(context: Context?) = false

    open fun prepare(context: Context?) {}

    open fun prepareNotifications(activity: Activity?) {}
}
