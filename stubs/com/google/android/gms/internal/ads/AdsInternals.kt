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
