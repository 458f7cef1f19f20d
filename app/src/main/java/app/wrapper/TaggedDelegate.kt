/*
 * Gathers many unrelated callbacks into one class. Each constructor records an integer kind and
 * stores one target object, and each interface method or helper casts target to the single type it
 * works with. A method only works on an instance built with a matching target; otherwise the cast
 * fails at call time. Only get and toString branch on kind, so the other methods rely on the
 * caller having picked the right constructor. The jobs covered include list child bounds, fling
 * decay math, session start and expiry, consent maps, job id allocation, host rewriting, log
 * bridging, billing result forwarding and JSON encoding.
 */
package app.wrapper

import activityresult.ActivityOutcome
import activityresult.ResultCallback
import adapters.ServiceMapSource
import adcallback.LoadCallback
import adrequest.RequestParams
import adsclient.AdsSettings
import adsclient.MobileAdsHolder
import adsclient.ReadyStatus
import adsutil.AdsExecutors
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.unit.Density
import androidx.work.impl.WorkDatabase
import app.di.ScopedProvider
import app.di.ValueProvider
import app.flags.AnalyticsService
import app.flags.AppContext
import app.flags.ConsentKind
import app.flags.ConsentSource
import app.flags.FlagRegistry
import app.flags.SessionComponent
import app.flags.TaggedRunnable
import app.io.FailureHandler
import app.io.IoFailureException
import appsettings.SettingsSnapshot
import billing.BillingSetup
import clientapi.BaseClient
import clientapi.RequestParcel
import clientimpl.ServiceClient
import clientimpl.ServiceProxy
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.S
import com.google.android.gms.internal.ads.fu
import com.google.android.gms.internal.ads.kh
import com.google.android.gms.internal.ads.kl
import com.google.android.gms.internal.ads.ol
import com.google.android.gms.internal.ads.pm
import com.google.android.gms.internal.play_billing.q_2
import com.google.android.gms.internal.play_billing.s_2
import com.daldalix.everyproxy.model.RoutingRule
import components.ComponentSource
import crash.CrashController
import crash.CrashReporter
import decay.DecaySpec
import fling.DecayConstants
import fling.FlingDefaults
import fling.FlingMath
import fling.SplineCurve
import inject.InstanceProvider
import jsonenc.JsonEncoderConfig
import json.JsonValueWriter
import listlayout.BoundsCallback
import listlayout.ItemLayoutParams
import listlayout.LayoutManagerBase
import org.littleshoot.proxy.impl.LevelLogger
import org.littleshoot.proxy.impl.Slf4jLoggerWrapper
import parcelutil.ParcelHelper
import proxy.AddressResolver
import remotecall.RemoteInvocation
import sessions.SessionCardContent
import sessions.SessionSource
import tasks.CompletionSource
import tasks.ResultContinuation
import tasks.SuccessCallback
import tasks.TaskHandle
import tasks.TaskResult
import taskutil.LabelFormatter
import transport.EventDatabaseHelper
import workprefs.PrefEntry
import java.io.IOException
import java.io.StringWriter
import java.net.InetSocketAddress
import java.util.EnumMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.exp
import kotlin.math.sign

class TaggedDelegate : ResultContinuation, ValueProvider, AddressResolver, ComponentSource, SuccessCallback, BoundsCallback, FailureHandler, ResultCallback, RemoteInvocation, ServiceMapSource, LevelLogger, DecaySpec {

    /**
     * The one collaborator every method reads. Every constructor sets it, except the Int
     * constructor with kind 15, which leaves it null.
     */
    var target: Any? = null

    /**
     * Tag chosen by the constructor. get treats 8 differently from every other value, and toString
     * treats 1 specially. Other values only label the instance.
     */
    val kind: Int

    /**
     * Generic constructor for callers that supply both the target and its tag; nothing checks that
     * the tag fits the target's type.
     */
    constructor(delegate: Any?, tag: Int) {
        this.kind = tag
        this.target = delegate
    }

    /**
     * Builds a fresh one-entry map from a fixed class-name key to a new ReadyStatus. The target
     * must be a non-null MobileAdsHolder, but its contents are never read.
     */
    override fun buildServiceMap(): Map<String, Any> {
        val result = HashMap<String, Any>()
        Objects.requireNonNull(target as MobileAdsHolder)
        result["com.google.android.gms.ads.MobileAds"] = ReadyStatus()
        return result
    }

    /**
     * Writes the stored request into a parcel and sends it to the remote service as a one-way
     * binder call with code 1. It then completes the listener with null without waiting for any
     * reply.
     */
    override fun accept(t1: Any?, t2: Any?) {
        val conn: BaseClient = t1 as ServiceClient
        val listener = t2 as CompletionSource
        val typed: kh = conn.service() as ServiceProxy
        val request = target as RequestParcel?
        val data = Parcel.obtain()
        // The interface token must be written first so the receiving side can check the descriptor
        // before it reads the payload.
        data.writeInterfaceToken(typed.e)
        val token = ParcelHelper.token
        // A leading 0 or 1 tells the reader whether a request follows, which is the usual encoding
        // for a nullable parcelable.
        if (request == null) {
            data.writeInt(0)
        } else {
            data.writeInt(1)
            request.writeToParcel(data, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is wanted, which is why reply is
            // null.
            typed.c.transact(1, data, null, 1)
        } finally {
            // Recycling in finally returns the parcel to the pool even if transact throws. In that
            // case the exception propagates and setResult is not reached.
            data.recycle()
        }
        listener.setResult(null)
    }

    /**
     * Usable end of the parent: the extent minus the end padding. For example, 1000 minus 24 gives
     * 976. Together with parentStart, this bounds the area the children are measured against.
     */
    override fun parentEnd(): Int {
        val lm = target as LayoutManagerBase
        return lm.extent - lm.endPadding()
    }

    override fun childAt(child: Int): View {
        val lm = target as LayoutManagerBase
        return lm.childAt(child)
    }

    /**
     * Outer bottom edge of the child, counting its decoration inset and bottom margin as part of
     * it. For example, 500 + 8 + 4 gives 512.
     */
    override fun childEnd(child: View): Int {
        val lp = child.layoutParams as ItemLayoutParams
        return child.bottom + lp.decorInsets.bottom + lp.bottomMargin
    }

    /**
     * Every call builds a new object. Kind 8 wraps the SessionSource from a scoped provider in a
     * SessionCardContent. Every other kind assumes the target is an InstanceProvider that yields a
     * Context, and builds an EventDatabaseHelper with the current schema version and a fixed
     * database name.
     */
    override fun get(): Any? {
        when (this.kind) {
            8 -> {
                val sc = target as ScopedProvider
                val value = sc.get()
                val source = value as SessionSource
                return SessionCardContent(source)
            }
            else -> {
                val provider = target as InstanceProvider
                val ctx = provider.get()
                return EventDatabaseHelper(Integer.valueOf(EventDatabaseHelper.schemaVersion), ctx as Context, "com.google.android.datatransport.events")
            }
        }
    }

    /**
     * Runs once the settings task resolves. Null settings log a warning and give an
     * already-completed task. Otherwise it starts collecting pending reports and sending reports
     * for the current installation id, and returns a task that combines both.
     */
    override fun proceed(result: Any?): TaskResult {
        val crashlytics = target as CrashController
        val appSettings = result as SettingsSnapshot?
        val reporter = crashlytics.reporter
        if (appSettings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null,
            )
            // A completed task, rather than a failed one, lets the chain continue with nothing
            // sent.
            return LabelFormatter.completed(null)
        }
        // Both calls are made here while the list is built, before whenAll combines their tasks.
        val groupedPromises = ArrayList<TaskHandle>()
        groupedPromises.add(
            CrashReporter.collectPending(reporter),
        )
        groupedPromises.add(
            reporter.reportManager.sendReports(null, reporter.idSource.installationId),
        )
        return LabelFormatter.whenAll(groupedPromises)
    }

    /**
     * Expects the target to be another TaggedDelegate whose own target is a CompletionSource. It
     * ignores the success value and completes that source's task, which matches the instance built
     * by the BillingSetup-and-TaggedDelegate constructor.
     */
    override fun onSuccess(p0: Any?) {
        val unit = p0 as Void?
        ((target as TaggedDelegate).target as CompletionSource).task.complete()
    }

    /**
     * Bridges level-coded log calls to the wrapper's SLF4J logger. The message is formatted
     * through the wrapper, any caught exception is added as the last argument, and the level code
     * picks the logger method.
     */
    override fun log(logLevel: Int, message: String, arguments: Array<Any?>?, caughtException: Throwable?) {
        val wrapper = target as Slf4jLoggerWrapper
        val slf4jInstance = wrapper.logger
        val formatted = Slf4jLoggerWrapper.format(wrapper, message)
        // SLF4J treats a trailing Throwable argument as the exception to print. With no arguments,
        // the throwable becomes the only one; two arguments plus an exception become a
        // three-element array.
        val filled: Array<Any?>? = if (caughtException == null) {
            arguments
        } else if (arguments == null) {
            arrayOf<Any?>(caughtException)
        } else {
            arguments.copyOf(arguments.size + 1).also {
                it[it.size - 1] = caughtException
            }
        }
        // Codes 0, 10, 20 and 30 map to trace, debug, info and warn. Any other code, such as 40 or
        // a negative value, is logged as error.
        when (logLevel) {
            // orEmpty turns a null argument array into an empty spread, so no arguments are
            // passed.
            0 -> slf4jInstance.trace(formatted, *filled.orEmpty())
            10 -> slf4jInstance.debug(formatted, *filled.orEmpty())
            30 -> slf4jInstance.warn(formatted, *filled.orEmpty())
            20 -> slf4jInstance.info(formatted, *filled.orEmpty())
            else -> slf4jInstance.error(formatted, *filled.orEmpty())
        }
    }

    /**
     * Hands the failure to the stored function and returns its result, so that function decides
     * the outcome.
     */
    override fun handle(throwable: IoFailureException): Any? {
        val fe = target as Function1<IoFailureException, Any?>
        return fe.invoke(throwable)
    }

    /**
     * The start bound is only the start padding, so both bounds sit inside the parent's padding.
     */
    override fun parentStart(): Int {
        val lm = target as LayoutManagerBase
        return lm.startPadding()
    }

    /**
     * Forwards the result of the external offer activity to the stored activity's result receiver,
     * then finishes that activity. This happens whether the flow succeeded or failed and whether
     * or not a receiver is present.
     */
    override fun handleResult(data: Any?) {
        val that = target as ProxyBillingActivityV2
        val activityResult = data as ActivityOutcome
        val resultCode = activityResult.resultCode
        var intentExtras: Bundle? =
            if (activityResult.intent != null) activityResult.intent.getExtras() else null
        // -1 is Activity.RESULT_OK. Any other code, cancel included, adds an error reason and
        // details to the extras, creating a bundle when the intent carried none.
        if (resultCode != -1) {
            if (intentExtras == null) {
                intentExtras = Bundle()
            }
            s_2.h(
                "ProxyBillingActivityV2",
                "External offer flow finished with resultCode: $resultCode",
            )
            intentExtras.putInt("INTERNAL_LOG_ERROR_REASON", 134)
            intentExtras.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error " + "resultCode: " + resultCode,
            )
        }
        // The response code is read from the intent through the helper, separately from the
        // activity result code. Only a value of 0 skips the final warning.
        val responseCode = s_2.e(activityResult.intent, "ProxyBillingActivityV2").a
        val resultReceiver = that.S
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intentExtras)
        } else {
            s_2.h(
                "ProxyBillingActivityV2",
                "External offer flow result receiver " + "is null",
            )
        }
        if (responseCode != 0) {
            s_2.h(
                "ProxyBillingActivityV2",
                "External offer flow finished with billing responseCode: $responseCode",
            )
        }
        // finish is reached on every path that does not throw, so the proxy activity closes once
        // the result has been handled.
        that.finish()
    }

    override fun velocityThreshold(): Float {
        return 0.0f
    }

    /**
     * Mirror of childEnd: the top minus the decoration inset and top margin. For example, 100 - 8
     * - 4 gives 88.
     */
    override fun childStart(child: View): Int {
        val lp = child.layoutParams as ItemLayoutParams
        return (child.top - (child.layoutParams as ItemLayoutParams).decorInsets.top) - lp.topMargin
    }

    /**
     * Final resting value of a fling. The distance exp(rate / (rate - 1) * logDeceleration) is
     * scaled by friction times the physical coefficient, signed by the velocity and added to the
     * start. A zero velocity has sign 0, so the result equals initialValue.
     */
    override fun targetFor(initialValue: Float, initialVelocity: Float): Float {
        val math = target as FlingMath
        val logDeceleration = math.logDeceleration(initialVelocity)
        val rate = DecayConstants.rate
        val scale = math.friction * math.physicalCoefficient
        val distance =
            (exp(rate / (rate - 1) * logDeceleration) * scale).toFloat()
        val direction = sign(initialVelocity)
        val signedDistance = direction * distance
        return initialValue + signedDistance
    }

    /**
     * Velocity at a play time. It takes the elapsed share of the fling duration, reads the
     * spline's velocity coefficient there, and scales it by the signed total distance per
     * duration. Multiplying by 1000 turns per-millisecond into per-second units.
     */
    override fun velocityAt(velocity: Float, playTimeNanos: Long): Float {
        // Integer division truncates, so 1,999,999 ns counts as 1 ms.
        val elapsedMillis = playTimeNanos / 1000000L
        val math = target as FlingMath
        val info = math.flingInfo(velocity)
        val duration: Long = info.duration
        // A non-positive duration uses fraction 1, the end of the curve. Otherwise, for example,
        // 150 ms into a 300 ms fling gives 0.5.
        val fraction = (if (duration > 0) elapsedMillis.toFloat() / duration else 1f).toDouble()
        val point = SplineCurve.at(fraction.toFloat())
        val initial = info.initialVelocity
        val sign = kotlin.math.sign(initial.toDouble()).toFloat()
        val distance = info.distance
        val result = (point.velocityCoefficient * sign * distance) / duration.toFloat() * 1000.0f
        return result
    }

    /**
     * Duration in nanoseconds: exp(logDeceleration / (rate - 1)) seconds, truncated to whole
     * milliseconds and then multiplied by 1,000,000. For example, 0.25 s becomes 250 ms, which
     * becomes 250,000,000 ns.
     */
    override fun durationFor(velocity: Float): Long {
        val math = target as FlingMath
        val logDeceleration = math.logDeceleration(velocity)
        val q = DecayConstants.rate - 1
        val durationMillis = (1.0 * 1000.0 * exp(logDeceleration / q)).toLong()
        return durationMillis * 1000000L
    }

    /**
     * Position at a play time: the spline distance coefficient at the elapsed fraction, times the
     * signed total distance, plus initialValue. For example, coefficient 0.5, distance 400,
     * positive velocity and start 10 give 210.
     */
    override fun valueAt(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        val elapsedMillis = playTimeNanos / 1000000L
        val math = target as FlingMath
        val info = math.flingInfo(initialVelocity)
        val duration = info.duration
        val fraction = if (duration > 0L) elapsedMillis.toFloat() / duration else 1.0f
        val distance = info.distance
        return sign(info.initialVelocity) * distance * SplineCurve.at(fraction).distanceCoefficient + initialValue
    }

    /**
     * Rewrites a hostname and local port through a routing rule whose source host and port both
     * match, and returns the rule's destination as an unresolved address. Without a match it
     * returns the input pair unresolved, so createUnresolved does no DNS lookup here.
     */
    override fun resolve(localPort: Int, hostname: String): InetSocketAddress {
        val matched = (target as List<RoutingRule>).any { localObject ->
            val localRoutingRule = localObject as RoutingRule
            localRoutingRule.from.host == hostname && localRoutingRule.from.port == localPort
        }
        return if (matched) {
            // The list is scanned twice, once by any and once by find. With several matching
            // rules, find returns the first one in list order.
            val matchingRoutingRule = (target as List<RoutingRule>).find {
                it.from.host == hostname && it.from.port == localPort
            }
            Log.d(
                "RoutingRulesUnresolvedHostResolver",
                "Resolved $hostname:$localPort to ${matchingRoutingRule?.to?.host}:${matchingRoutingRule?.to?.port}",
            )
            // A matching rule with no destination port falls back to port 0.
            InetSocketAddress.createUnresolved(
                matchingRoutingRule?.to?.host,
                matchingRoutingRule?.to?.port ?: 0,
            )
        } else
            InetSocketAddress.createUnresolved(hostname, localPort)
    }

    /**
     * Copies the entries into a new EnumMap, so later putConsent or mapConsentValue calls do not
     * touch the caller's map.
     */
    constructor(delegate: EnumMap<ConsentKind, ConsentSource>) {
        this.kind = 1
        val map = EnumMap<ConsentKind, ConsentSource>(ConsentKind::class.java)
        this.target = map
        map.putAll(delegate)
    }

    /**
     * Keeps a reference to the caller's list, so resolve sees any later changes made to it.
     */
    constructor(routingRules: List<RoutingRule>) {
        this.kind = 9
        this.target = routingRules
    }

    constructor(initial: Boolean) {
        this.kind = 18
        this.target = AtomicBoolean(initial)
    }

    /**
     * The controller becomes the target that proceed reads its reporter from; the string argument
     * is not stored.
     */
    constructor(controller: CrashController, valueVals: String) {
        this.kind = 5
        this.target = controller
    }

    /**
     * Stores the setup's component, cast to its concrete type, rather than the setup itself.
     */
    constructor(delegate: BillingSetup) {
        this.kind = 19
        this.target = (delegate.component as q_2)
    }

    /**
     * The helper becomes the target, as onSuccess expects; the setup argument is only
     * null-checked.
     */
    constructor(appConsentSharedPreferences: BillingSetup, storageHelper: TaggedDelegate) {
        this.kind = 11
        this.target = storageHelper
        Objects.requireNonNull(appConsentSharedPreferences)
    }

    /**
     * Only appContext is kept, as the target that isDebugLoggable reads; the service argument is
     * not stored.
     */
    constructor(delegate: AnalyticsService, appContext: AppContext) {
        this.kind = 3
        this.target = appContext
    }

    constructor(produceNewData: Function1<*, *>) {
        this.kind = 16
        this.target = produceNewData
    }

    /**
     * Builds the fling math from the density and the default friction; targetFor, velocityAt,
     * durationFor and valueAt all read it.
     */
    constructor(delegate: Density) {
        this.kind = 29
        this.target = FlingMath(delegate, FlingDefaults.friction)
    }

    /**
     * Chooses the target from the tag alone: 13 gets a SparseIntArray, 15 leaves it null, 26 gets
     * a ConcurrentHashMap, 27 gets an access-ordered LinkedHashMap, and every other value gets an
     * empty consent EnumMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> this.target = SparseIntArray()
            15 -> {}
            26 -> {
                this.target = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
            }
            // A third argument of true makes iteration follow access order, from least recently to
            // most recently accessed.
            27 -> this.target = LinkedHashMap<Any, Any>(0, 0.75f, true)
            else -> this.target = EnumMap<ConsentKind, ConsentSource>(ConsentKind::class.java)
        }
    }

    companion object {

        /**
         * Initialises the helper for the context first. Only when both the global switch and the
         * settings flag read true does it queue a TaggedRunnable on the background executor.
         * Otherwise it passes the payload and listener straight to the loader.
         */
        @JvmStatic
        fun dispatchUpload(context: Context, request: RequestParams, listener: LoadCallback) {
            ol.a(context)
            if (pm.j.r() as Boolean) {
                val rc: kl = ol.rc
                if (AdsSettings.current.flags.read(rc) as Boolean) {
                    AdsExecutors.background.execute(
                        TaggedRunnable(
                            context, request, listener, 10, false,
                        ),
                    )
                    // Returning here stops the direct path from also running.
                    return
                }
            }
            fu(0, context, request.payload).p(listener)
        }

        @JvmStatic
        fun countBlocks(totalRows: Int, avgRequiredBlocks: Int): Int {
            var unitSize = 0
            var blocksRequired = 0
            repeat(totalRows) {
                unitSize++
                if (unitSize == avgRequiredBlocks) {
                    blocksRequired++
                    unitSize = 0
                } else if (unitSize > avgRequiredBlocks) {
                    blocksRequired++
                    unitSize = 1
                }
            }
            return blocksRequired + (if (unitSize + 1 > avgRequiredBlocks) 1 else 0)
        }
    }

    /**
     * Runs on the worker thread, which assertOnWorker checks, and does nothing while the context
     * is disabled. When enabled, it records the timestamp as the last activity, sets and stores
     * the session id, clears the pending flag, and logs the start event. If a referrer is stored,
     * it also logs an event carrying it.
     */
    fun startSession(timestamp: Long, elapsedRealtime: Long) {
        val component = target as SessionComponent
        component.assertOnWorker()
        val appCtx = component.host as AppContext
        if (appCtx.isEnabled()) {
            val state = appCtx.state
            AppContext.checkState(state)
            val lastActivity = state.lastActivityTime
            lastActivity.set(timestamp)
            // The debug line uses a fresh elapsedRealtime reading, not the argument that is passed
            // on to the events.
            val elapsed = SystemClock.elapsedRealtime()
            val log = appCtx.log
            AppContext.checkLog(log)
            log.debug.logValue(elapsed, "Session started, time")
            // The session id is timestamp / 1000, so 12,345,678 gives 12,345. The same id is set as
            // the "_sid" property, stored in state and sent with the "_s" event.
            val sessionId = timestamp / 1000
            val boxedId: Long = sessionId
            val emitter = appCtx.emitter
            AppContext.checkEmitter(emitter)
            emitter.setProperty(timestamp, boxedId, "auto", "_sid")
            AppContext.checkState(state)
            val sessionIdPref = state.sessionId
            sessionIdPref.set(sessionId)
            val pending = state.newSessionPending
            // Clearing the flag stops onSessionTick from starting another session until expiry
            // sets it again. A disabled context never reaches this line, so the flag stays set and
            // a later tick retries.
            pending.set(false)
            val params = Bundle()
            params.putLong("_sid", sessionId)
            AppContext.checkEmitter(emitter)
            emitter.logEvent(timestamp, elapsedRealtime, params, "auto", "_s")
            val s = state.referrer.get()
            // TextUtils.isEmpty treats a null and an empty referrer alike, and both skip the extra
            // event.
            if (!TextUtils.isEmpty(s)) {
                val referrerParams = Bundle()
                referrerParams.putString("_ffr", s)
                AppContext.checkEmitter(emitter)
                emitter.logEvent(timestamp, elapsedRealtime, referrerParams, "auto", "_ssr")
            }
        }
    }

    /**
     * Expiry is tested against the stored last activity before the timestamp overwrites it.
     * An expired session marks a new one as pending and resets app data, and startSession then
     * runs on this same tick.
     */
    fun onSessionTick(timestamp: Long, elapsedRealtime: Long) {
        val component = target as SessionComponent
        component.assertOnWorker()
        // Unlike startSession, a tick also requires the component to be initialized.
        component.assertInitialized()
        val appContext = component.host as AppContext
        val state = appContext.state
        AppContext.checkState(state)
        if (state.isSessionExpired(timestamp)) {
            AppContext.checkState(state)
            state.newSessionPending.set(true)
            appContext.appData().reset()
        }
        AppContext.checkState(state)
        state.lastActivityTime.set(timestamp)
        // This also picks up a flag left pending by checkForegroundSession or by a start attempted
        // while the context was disabled, not only a fresh expiry.
        if (state.newSessionPending.get()) {
            startSession(timestamp, elapsedRealtime)
        }
    }

    /**
     * Overwrites any earlier source for that kind; the target must be the consent EnumMap.
     */
    fun putConsent(publisherConsentMode: ConsentKind, newConsentStatus: ConsentSource) {
        val that = this.target as EnumMap<ConsentKind, ConsentSource>
        that.put(publisherConsentMode, newConsentStatus)
    }

    /**
     * Hands out job ids from a counter stored under a fixed key. It reads the stored value, writes
     * the value plus one, and returns the value read if it lies within 0..fallbackJobId. For
     * example, a stored 7 writes 8 and returns 7 when fallbackJobId is at least 7.
     */
    fun nextJobId(fallbackJobId: Int): Int {
        // Locking on the class rather than the instance makes the read and write a single step for
        // every caller in the process, across all instances.
        synchronized(TaggedDelegate::class.java) {
            val taskRepository = target as WorkDatabase
            taskRepository.c()
            val current = try {
                val stored = taskRepository.j().n("next_job_scheduler_id")
                // A missing stored value counts as 0, so the first id handed out is 0.
                val v = stored?.toInt() ?: 0

                // Int.MAX_VALUE wraps to 0 instead of overflowing to a negative number.
                val nextValue = if (v == 2147483647)
                    0
                else
                    v + 1
                taskRepository.j().q(PrefEntry("next_job_scheduler_id", nextValue))
                taskRepository.h()
                v
            } finally {
                // Runs whether the read or write succeeded or threw.
                taskRepository.f()
            }
            // An id outside 0..fallbackJobId yields 0 and restarts the counter at 1.
            var id = 0
            if (current >= 0 && current <= fallbackJobId) {
                id = current
            } else {
                val preferences = (target as WorkDatabase).j()
                preferences.q(PrefEntry("next_job_scheduler_id", 1))
            }
            return id
        }
    }

    /**
     * Translates an integer code into a consent source and stores it for the key, replacing any
     * earlier one. Both 0 and -20 map to API. Any unlisted code, such as 10, stores UNSET rather
     * than leaving the key absent.
     */
    fun mapConsentValue(key: ConsentKind, offInt: Int) {
        val map = target as EnumMap<ConsentKind, ConsentSource>
        map[key] = when (offInt) {
            0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            -20 -> ConsentSource.API
            -30 -> ConsentSource.TCF
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
    }

    /**
     * A text editor, or any view in edit mode, requests focus itself; other views use whatever
     * already holds focus in their root. If nothing does, the window's content view is used. A
     * runnable is posted to the chosen view only while its window has focus.
     */
    fun requestFocusOnView() {
        val view = target as View?

        if (view != null) {
            var v: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                v = view.rootView.findFocus()
            } else {
                view.requestFocus()
                v = view
            }
            if (v == null)
            {
                // android.R.id.content is the window's content frame, used when nothing in the
                // hierarchy holds focus.
                v = view.rootView.findViewById<View>(android.R.id.content)
            }
            if (v != null && v.hasWindowFocus())
            {
                v.post(androidx.compose.ui.contentcapture.a_2(v, 2))
            }
        }
    }

    /**
     * When the session has expired, this marks a new one pending and starts it at once with the
     * current wall time, but only while the process is in the foreground. In the background the
     * flag stays set for onSessionTick. Unlike onSessionTick, it does not reset app data.
     */
    fun checkForegroundSession() {
        val component = target as SessionComponent
        component.assertOnWorker()
        val context = component.host as AppContext
        val state = context.state
        AppContext.checkState(state)
        if (state.isSessionExpired(System.currentTimeMillis())) {
            val current = context.state
            AppContext.checkState(current)
            current.newSessionPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; getMyMemoryState has just filled
            // info for this process.
            if (info.importance == 100) {
                val log = context.log
                AppContext.checkLog(log)
                log.debug.logMessage("Detected application was in foreground")
                val currentTimeMillis = System.currentTimeMillis()
                // With the flag off, the session events receive 0 for elapsedRealtime.
                val elapsedRealtime = if (context.config.isFlagOn(null, FlagRegistry.foregroundElapsedTime)) {
                    SystemClock.elapsedRealtime()
                } else {
                    0L
                }
                startSession(currentTimeMillis, elapsedRealtime)
            }
        }
    }

    /**
     * Level 3 is Log.DEBUG, so this reports whether debug output is enabled for the context log's
     * tag.
     */
    fun isDebugLoggable(): Boolean {
        val appContext = target as AppContext
        AppContext.checkLog(appContext.log)
        return Log.isLoggable((appContext.log.tag()), 3)
    }

    /**
     * A null view does nothing. Flag 0 puts no restriction on hiding, so the keyboard is hidden
     * however it was shown.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Encodes the value as JSON into a StringWriter, using the encoders and null handling from the
     * config target. If an IOException is thrown, whatever text was written so far is returned,
     * which may be empty.
     */
    fun serialize(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val options = target as JsonEncoderConfig
            val writer = JsonValueWriter(
                stringWriter,
                options.objectEncoders,
                options.valueEncoders,
                options.fallbackEncoder,
                options.ignoreNullValues,
            )
            writer.writeValue(value)
            // The closed check runs before the flush, so a writer that is already closed stops
            // here.
            writer.checkNotClosed()
            writer.writer.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Kind 1, from either the EnumMap constructor or the Int constructor, holds the consent map.
     * It prints the character 1 followed by one code per ConsentKind in declaration order, with a
     * missing kind written as UNSET's code. Every other kind uses the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            1 -> {
                val builder = StringBuilder("1")
                for (consentKind in ConsentKind.values()) {
                    var source = (target as EnumMap<ConsentKind, ConsentSource>)[consentKind]
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }
}
