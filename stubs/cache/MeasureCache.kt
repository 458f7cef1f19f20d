// Stands for: a lazy layout's cache of measured placeables by index. Nothing on the app's paths
// reaches it.
package cache

interface MeasureCache {
    fun get(index: Int): Any?
    fun set(index: Int, value: Any?)
}
