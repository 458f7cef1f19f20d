// Stands for: foundation's context menu colors (c_2), its default (b_2.a) and scope (d_2: b its
// items, a draws them) as R8 named them. Nothing on the app's paths reaches them.
package z

import androidx.compose.runtime.Composer

class c_2

object b_2 {
    @JvmField val a: c_2 = c_2()
}

class d_2(private val defaults: c_2) {
    @JvmField val b: MutableList<Any?> = mutableListOf()

    fun a(colors: c_2?, composer: Composer, changed: Int) = Unit
}
