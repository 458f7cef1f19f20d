// Stands for: Gson's ObjectConstructor (construct a new collection or map) as R8 renamed it.
// Nothing on the app's paths reaches it.
package providers

interface ValueProvider {
    fun createInstance(): Any?
}
