// Stand-in: Google Analytics (measurement) internals as R8 named them, for the flag readers in
// app/flags and the upload service: flag tables (e3_2.a, q4_2.a: d6) with their lazy flag cache,
// the phenotype init checks (c3_2.c, o4_2.c), a double flag (wc/zc), a batch (s9_2); ae is
// foundation's lazy-list scroll position that R8 put in this package. Only the members called,
// with no behaviour. Nothing on the app's paths reaches them.
@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

interface FlagValue {
    fun get(): Any?
}

abstract class d6 {
    @JvmField var c: Any? = null
    @JvmField var e: Any? = null

    abstract fun f(id: Int, defaultValue: Long, name: String): FlagValue
    abstract fun h(id: Int, name: String, defaultValue: String): FlagValue
    abstract fun b(id: Int, name: String, defaultValue: Boolean): FlagValue
}

object c3_2 {
    lateinit var c: FlagValue
}

object o4_2 {
    lateinit var c: FlagValue
}

object e3_2 {
    lateinit var a: d6
}

object q4_2 {
    lateinit var a: d6
}

class m6_2 {
    @JvmField var c: Any? = null
}

open class zc : FlagValue {
    override fun get(): Any? = TODO()
}

class wc(val name: String, val backend: flags.FlagBackend) : zc()

interface s9_2 {
    fun a(): Any?
}

abstract class ae {
    abstract val b: Any
    abstract val c: Any
    @JvmField var d: Any? = null

    abstract fun a(index: Int, offset: Int)
}
