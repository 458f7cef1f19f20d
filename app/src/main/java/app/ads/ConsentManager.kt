/*
 * Holds one process-wide ConsentManager wrapping the consent SDK's ConsentInformation, built
 * lazily from the application context on the first getInstance call.
 */
package app.ads

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The app's one holder of the consent SDK's state.
 */
class ConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                // Double-checked locking: the volatile read skips the lock once set, and the
                // second check inside the lock stops two threads from each building an instance.
                instance ?: ConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
