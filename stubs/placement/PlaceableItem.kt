// Stands for: a measured lazy-layout item (its index) as a merged comparator orders them.
// Nothing on the app's paths reaches it.
package placement

interface PlaceableItem {
    val index: Int
}
