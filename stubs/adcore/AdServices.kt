// Stands for: GMA's service registry: its exception reporter and its URI opener (custom tabs).
// Nothing on the app's paths reaches them.
package adcore

import ads.services.AdsServices
import android.content.Context
import android.net.Uri
import android.os.Bundle

class AdServices(val errorReporter: AdsServices.ExceptionReporter, val util: Util) {
    interface Util {
        fun openUri(context: Context, uri: Uri?, options: Bundle?): Int
    }

    companion object {
        lateinit var instance: AdServices
    }
}
