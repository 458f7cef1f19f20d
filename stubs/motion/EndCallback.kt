// Stands for: a merged animation end callback (by kind). Nothing on the app's paths reaches them.
package motion

class EndCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit = TODO()
}
