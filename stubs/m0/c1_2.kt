// Stands for: foundation's legacy text field state (m0.c1_2) as a merged cursor lambda reads it.
// Nothing on the app's paths reaches it.
package m0

interface c1_2 {
    /** Whether the field has focus. */
    fun b(): Boolean
}

/** A renderer whose draw-callback set (c) a merged disposer leaves. */
interface h2_2 {
    val c: MutableCollection<Any?>
}
