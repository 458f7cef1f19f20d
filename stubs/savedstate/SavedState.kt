// Stands for: androidx.savedstate's SavedStateRegistryOwner, SavedStateRegistry and
// SavedStateRegistryController as an inlined fragment uses them (R8-renamed, so not the real
// ones). Nothing on the app's paths reaches them.
package savedstate

interface StateRegistry

interface ItemGroup {
    fun getSavedStateRegistry(): StateRegistry
}

class KeyProvider(val impl: Any?) {
    val registry: StateRegistry get() = TODO()
}
