// Stands for: a GMA per-process holder built from the first activity. Nothing on the app's paths
// reaches it.
package state

import android.app.Activity

class AppState(val activity: Activity) {
    companion object {
        var instance: AppState? = null
    }
}
