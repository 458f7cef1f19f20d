/*
 * Base fragment that is never attached to a host: it gives each instance a random identity, a
 * lifecycle registry and a saved-state controller, and every accessor that needs an activity,
 * context, fragment manager or ViewModel store throws IllegalStateException. The lifecycle and
 * saved-state getters read the mutable fields, so they return whatever those fields hold at call
 * time.
 */
package app.fragment

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.ContextMenu
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.state.DispatchingFunction0
import savedstate.ItemGroup
import savedstate.KeyProvider
import savedstate.StateRegistry
import savedstateimpl.RegistryImpl
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseFragment : ComponentCallbacks, View.OnCreateContextMenuListener,
    LifecycleOwner, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory, ItemGroup {

    /**
     * A new random UUID per instance; it is assigned before the init block runs and appears in
     * toString.
     */
    @JvmField
    val uniqueId: String = UUID.randomUUID().toString()
    @JvmField
    val maxState: Lifecycle.State = Lifecycle.State.RESUMED

    init {
        // These instances are constructed but not retained.
        ChildFragmentManager()
        MutableLiveData<Any?>()
        AtomicInteger()
        ArrayList<Any?>()
    }

    /**
     * This is passed before construction finishes; the lifecycle getter returns this field, so
     * reassigning it changes what callers observe.
     */
    @JvmField
    var lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    /**
     * getSavedStateRegistry reads the registry through this field on every call, so replacing the
     * controller replaces the registry.
     */
    @JvmField
    var savedStateController: KeyProvider = KeyProvider(RegistryImpl(this, DispatchingFunction0(this, 10)))

    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    final override fun getSavedStateRegistry(): StateRegistry = savedStateController.registry

    /**
     * Result depends only on maxState, which is fixed at RESUMED, so this returns 4, the RESUMED
     * ordinal in androidx Lifecycle.State.
     */
    fun getMaxStateOrdinal(): Int {
        val state = Lifecycle.State.DESTROYED
        return maxState.ordinal
    }

    /**
     * Every call throws; the message embeds toString, so the instance's class, identity hash and
     * UUID appear in it.
     */
    final override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        throw IllegalStateException("Fragment $this not attached to an activity.")
    }

    final override fun onLowMemory() {}

    final override fun onConfigurationChanged(newConfig: Configuration) {}

    /**
     * Both ViewModel accessors throw on every read, so building a ViewModelProvider from this
     * owner fails.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = throw IllegalStateException("Can't access ViewModels from detached fragment")

    final override val viewModelStore: ViewModelStore
        get() = throw IllegalStateException("Can't access ViewModels from detached fragment")

    fun requireFragmentManager(): HostFragmentManager = throw IllegalStateException("Fragment $this not associated with a fragment manager.")

    fun requireContext() {
        throw IllegalStateException("Fragment $this not attached to a context.")
    }

    /**
     * Uses identityHashCode, so a subclass hashCode override does not change the output; for
     * example "MyFragment{1b6d3586} (3f2a...)".
     */
    final override fun toString(): String {
        return buildString {
            append(this@BaseFragment.javaClass.simpleName)
            append("{")
            append(Integer.toHexString(System.identityHashCode(this@BaseFragment)))
            append("} (")
            append(uniqueId)
            append(")")
        }
    }

    companion object {
        @JvmField
        val nullHolder: Any? = null
    }
}
