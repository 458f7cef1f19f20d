// Stands for: androidx.savedstate's SavedStateRegistryImpl (owner and the restore callback) as an
// inlined fragment builds it. Nothing on the app's paths reaches it.
package savedstateimpl

class RegistryImpl(val owner: Any?, val onAttach: () -> Any?)
