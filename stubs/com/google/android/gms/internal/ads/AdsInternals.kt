// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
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
    lateinit var Y6: kl
    lateinit var re: kl
    lateinit var o5: kl
    lateinit var n5: kl

    fun a(context: Context): Unit = TODO()
}

object pm {
    lateinit var j: kl
}

/** GMA types that PlatformHelper passes on: ae0 a click tracker; s00 an ads handler (owner k00, options gj, handler wh0). */
interface ae0
interface gj
interface k00
interface wh0

class s00(val owner: k00, val options: gj, val flag: Boolean, val handler: wh0)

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
    @JvmField val G: ts1? = null

    @JvmStatic fun h(message: String, cause: Throwable?): Unit = TODO()
}

// Dagger-style provider graph of GMA's ad components, as a merged holder wires it: ts1 = Provider,
// ns1 = DoubleCheck (a), ps1 = InstanceFactory (a), us1 = SetFactory (c its empty instance); the
// rest are component factories (constructor arguments only). s60, y70, c90 are listener types,
// z80 a listener with its executor, vx0 the ad parameters.
interface ts1

class ns1 : ts1 {
    companion object {
        @JvmStatic fun a(provider: Any?): ns1 = TODO()
    }
}

class ps1 : ts1 {
    companion object {
        @JvmStatic fun a(instance: Any?): ps1 = TODO()
    }
}

class us1(val providers: List<Any?>, val collections: List<Any?>) : ts1 {
    companion object {
        @JvmField val c: us1? = null
    }
}

class jy0(vararg val providers: Any?) : ts1
class jw(val first: Any?, val second: Any?, val kind: Int) : ts1
class d10(val first: Any?, val second: Any?, val kind: Int) : ts1
class s40(vararg val providers: Any?) : ts1
class xx0(val holder: Any?, val kind: Int) : ts1
class y20(val factory: Any?, val kind: Int) : ts1
class g30(vararg val providers: Any?) : ts1
class m01(vararg val providers: Any?) : ts1
class pe0(val provider: Any?, val kind: Int) : ts1
class cm(vararg val providers: Any?) : ts1
class hf0(val provider: Any?, val kind: Int) : ts1
class vm0(val first: Any?, val second: Any?, val kind: Int) : ts1
class w50(vararg val providers: Any?) : ts1

object qd1 {
    @JvmField val N: ts1? = null
}

object pn1 {
    @JvmField val K: ts1? = null
}

interface s60
interface y70
interface c90

class z80(val listener: Any?, val executor: java.util.concurrent.Executor)

class vx0

// GMA's offline storage (ox0, px0, qx0: open for a context, then clear) and its shaded Guava
// Splitter (qo0.b(j31 char matcher), k = splitToList).
interface ox0 {
    fun c(flag: Boolean)

    companion object {
        @JvmStatic fun f(context: android.content.Context?): ox0 = TODO()
    }
}

interface px0 {
    fun g()

    companion object {
        @JvmStatic fun f(context: android.content.Context?): px0 = TODO()
    }
}

interface qx0 {
    fun o()

    companion object {
        @JvmStatic fun h(context: android.content.Context?): qx0 = TODO()
    }
}

class j31(val separator: Char)

interface qo0 {
    fun k(text: String): MutableList<String>

    companion object {
        @JvmStatic fun b(matcher: j31): qo0 = TODO()
    }
}
