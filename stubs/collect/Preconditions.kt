// Stands for: Guava's CollectPreconditions (package-private in Guava), as an inlined sizing helper
// calls it. Nothing on the app's paths reaches them.
package collect

object Preconditions {
    fun checkNonnegative(value: Int, name: String): Int = TODO()
}
