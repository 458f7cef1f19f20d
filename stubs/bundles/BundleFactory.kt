// Stands for: androidx.core's bundleOf as R8 renamed it; forwards to the real one.
package bundles

import android.os.Bundle

object BundleFactory {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
