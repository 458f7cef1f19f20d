// Stands for: foundation's legacy text field state (m0.c1_2) as merged cursor and back-key lambdas
// read it, and its handle state (n0_2). Nothing on the app's paths reaches them.
package m0

interface c1_2 {
    /** Whether the field has focus. */
    fun b(): Boolean

    /** Which handle the field shows. */
    fun a(): n0_2
}

enum class n0_2 { None, Selection, Cursor }

/** A renderer whose draw-callback set (c) a merged disposer leaves. */
interface h2_2 {
    val c: MutableCollection<Any?>
}
