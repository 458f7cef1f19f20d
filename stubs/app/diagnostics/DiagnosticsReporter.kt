// Stand-in for Crashlytics' custom-key store (FirebaseCrashlytics.setCustomKey, renamed by R8):
// the keys go to the Crashlytics stand-in, which logs them with each recorded exception.
package app.diagnostics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class DiagnosticsReporter private constructor() {
    val store = KeyStore()

    class KeyStore {
        fun putValue(key: String, value: String) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    companion object {
        private val instance = DiagnosticsReporter()

        @JvmStatic
        fun getInstance(): DiagnosticsReporter = instance
    }
}
