// Stands for: androidx.lifecycle's ViewTreeLifecycleOwner and ViewTreeViewModelStoreOwner facades,
// which Kotlin code reaches only through their extension functions.
package app.compat

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner

object ViewTreeLifecycleOwner {
    @JvmStatic
    fun get(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    @JvmStatic
    fun set(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)
}

object ViewTreeViewModelStoreOwner {
    @JvmStatic
    fun get(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    @JvmStatic
    fun set(view: View, owner: ViewModelStoreOwner) = view.setViewTreeViewModelStoreOwner(owner)
}
