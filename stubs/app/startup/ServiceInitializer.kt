// Stand-in for Firebase's start-up (FirebaseApp.initializeApp, renamed by R8): Firebase has no
// project or back-end here, so starting it only notes the application in the log.
package app.startup

import android.app.Application
import android.util.Log

object ServiceInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        Log.i("FirebaseApp", "initialized for ${application.packageName}")
    }
}
