// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Play Billing internals: q_2 (a component), s_2 (its logger and result helper: h = warn,
// e = billing result of an intent, whose a is the response code).
package com.google.android.gms.internal.play_billing

import android.content.Intent

class q_2

object s_2 {
    class Result(val a: Int)

    fun h(tag: String, message: String): Unit = TODO()

    fun e(intent: Intent?, tag: String): Result = TODO()
}

/** An AbstractFuture-like node whose field an inlined CAS loop updates. */
class z3_2
