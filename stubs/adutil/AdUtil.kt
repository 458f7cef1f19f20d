// Stands for: GMA's activity launch helpers and its debug log. Nothing on the app's paths reaches them.
package adutil

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.ads.ae0

object AdUtil {
    @JvmStatic fun launch(context: Context, intent: Intent): Unit = TODO()
    @JvmStatic fun launchTracked(context: Context, intent: Intent, tracker: ae0?, id: String?): Unit = TODO()
    @JvmStatic fun adjustIntent(context: Context, intent: Intent): Unit = TODO()
}

object DebugLog {
    @JvmStatic fun debug(message: String): Unit = TODO()
}
