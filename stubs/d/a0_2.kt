// Stands for: an androidx.activity callback as R8 named it (d.a0_2), dropped by a merged disposer.
// Nothing on the app's paths reaches it.
package d

interface a0_2 {
    fun e()
}
