// Stands for: foundation's MutableIntervalList (add count items, find the interval holding an index)
// that R8 named into this package. Nothing on the app's paths reaches it.
@file:Suppress("ClassName")

package com.google.android.gms.internal.consent_sdk

import app.pager.IntervalEntry

class x_2 {
    fun a(count: Int, value: Any?): Unit = TODO()
    fun c(index: Int): IntervalEntry = TODO()
}
