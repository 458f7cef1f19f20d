// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (map
// kind C; no job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for GMS ads internals: fu (an ad loader), kh (a binder proxy: e = interface token,
// c = remote binder), kl (a flag), ol (flag registry), pm (flag holder).
package com.google.android.gms.internal.ads

import adcallback.LoadCallback
import android.content.Context
import android.os.IBinder

class fu(val kind: Int, val context: Context, val payload: Any?) {
    fun p(listener: LoadCallback): Unit = TODO()
}

abstract class kh {
    abstract val e: String
    abstract val c: IBinder
}

abstract class kl {
    abstract fun r(): Any?
}

object ol {
    lateinit var rc: kl

    fun a(context: Context): Unit = TODO()
}

object pm {
    lateinit var j: kl
}

/** Crashlytics feature flags (collect reports, ANRs, build ids), as R8 named them here. */
class a6_2(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)

/** A GMA ad listener; j0() is its ad-loaded call. */
interface b00 {
    fun j0()
}

/** GMA's banner load listener (onAdLoaded with event, code, detail, flag). */
interface v00 {
    fun onAdLoaded(event: String, code: Int, detail: String, flag: Boolean)
}

/** GMA's JavaScript session service: start a session by id, sessions by id (d). */
abstract class du0 {
    @JvmField var d: HashMap<Any?, Any?>? = null
    abstract fun a(sessionId: String)
}

/** A GMA session; c() finishes it. */
interface zt0 {
    fun c()
}

/** A GMA holder; c is its session service. */
class yo0 {
    @JvmField var c: Any? = null
}

/** GMA's log helper (h: error with cause). */
object z70 {
    @JvmStatic fun h(message: String, cause: Throwable?): Unit = TODO()
}
