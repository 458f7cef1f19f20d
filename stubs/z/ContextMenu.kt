// Stands for: foundation's context menu column internals (z.c_2 colours, z.b_2 its builder seed,
// z.d_2 the menu scope with its item list b and its column renderer a). Nothing on the app's paths
// reaches them.
package z

import androidx.compose.runtime.Composer

class c_2

object b_2 {
    @JvmField val a: Any? = null
}

class d_2(seed: Any?) {
    @JvmField val b: MutableList<Any?> = ArrayList()
    fun a(colors: c_2?, composer: Composer, changed: Int) {}
}
