// Stands for: the key of a merged disposer (R8-named f.b_2): a composite or a fallback.
// Nothing on the app's paths reaches it.
package f

interface b_2 {
    val a: Any?
    val b: Any?
}
