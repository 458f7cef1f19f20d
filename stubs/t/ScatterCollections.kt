// Stands for: androidx.collection's MutableScatterMap (q0_2) and MutableScatterSet (r0_2) as R8
// named them, with their raw tables (a metadata, b keys/elements, c values, e size), as the
// inlined item animator reads them. Nothing on the app's paths reaches them.
@file:Suppress("ClassName")

package t

class q0_2 {
    val a: LongArray = TODO()
    val b: Array<Any?> = TODO()
    val c: Array<Any?> = TODO()
    val e: Int = 0

    fun e(): Boolean = TODO()
    fun d(key: Any?): Any? = TODO()
    fun j(key: Any?): Any? = TODO()
    fun f(): Unit = TODO()
}

class r0_2 {
    val a: LongArray = TODO()
    val b: Array<Any?> = TODO()

    fun d(element: Any?): Boolean = TODO()
    fun m(element: Any?): Boolean = TODO()
    fun f(): Unit = TODO()
}
