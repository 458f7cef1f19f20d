/*
 * Supplies an Int on demand: the list's size for index 0, otherwise its third element.
 */
package ads.banner

class PageCountSupplier(
    val _list: List<Any?>,
    val _index: Int
) : Function0<Int> {
    override fun invoke(): Int = when(_index) {
        0 -> _list.size
        else -> (_list[2] as Int)
    }
}
