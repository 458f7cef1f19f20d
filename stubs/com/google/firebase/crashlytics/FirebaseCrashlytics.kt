// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs the
// maker's Firebase project and back-end: custom keys are kept and each recorded exception goes to
// the Android log with them.
package com.google.firebase.crashlytics

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    private val keys = ConcurrentHashMap<String, String>()

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "non-fatal, keys ${keys.toSortedMap()}", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
