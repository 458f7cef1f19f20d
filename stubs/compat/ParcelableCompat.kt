// Stands for: androidx.core's BundleCompat API-33 helper (typed getParcelable) as R8 renamed it.
// Nothing on the app's paths reaches them.
package compat

import android.os.Bundle

object ParcelableCompat {
    fun getParcelable(bundle: Bundle, key: String?, type: Class<*>?): Any? = TODO()
}
