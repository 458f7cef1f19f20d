// Stands for: material3's drawer motion specs as R8 named them (w.k0_2, w.v_2), passed to a
// merged drawer side effect. Nothing on the app's paths reaches them.
package w

class k0_2

typealias v_2 = k0_2

/** A running-animation registry (g) and an animation, as a merged disposer names them. */
interface z0_2 {
    val g: MutableCollection<Any?>
}

interface v0_2
