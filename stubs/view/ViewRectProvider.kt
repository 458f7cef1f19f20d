// Stands for: Gson's ConstructorConstructor.checkInstantiable (package-private in the real jar), as
// the inlined allocators in allocation/ call it. Nothing on the app's paths reaches them.
package view

object ViewRectProvider {
    /** Why [type] cannot be instantiated, or null when it can. */
    @JvmStatic
    fun checkInstantiable(type: Class<*>): String? = TODO()
}
