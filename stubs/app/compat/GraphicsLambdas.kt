// Stands for: private lambdas of ui-graphics' ColorSpaces (the transfer functions) and Rgb, ui's
// subcomposition pause check and ui-text's LayoutIntrinsics comparator, which R8 moved into static
// methods of the real classes; app/reporting's merged classes import these in their place.
// Nothing on the app's paths reaches them.
package app.compat

object ColorSpaces {
    @JvmStatic fun a(x: Double): Double = TODO()
    @JvmStatic fun b(x: Double): Double = TODO()
    @JvmStatic fun c(x: Double): Double = TODO()
    @JvmStatic fun d(x: Double): Double = TODO()
    @JvmStatic fun e(x: Double): Double = TODO()
    @JvmStatic fun f(x: Double): Double = TODO()
}

object Rgb {
    @JvmStatic fun f(x: Double): Double = TODO()
}

object LayoutNodeSubcompositionsState {
    @JvmStatic fun a(): Boolean = TODO()
}

/** ui-graphics' DoubleFunction (internal there): a colour-space transfer function. */
fun interface DoubleFunction {
    fun invoke(x: Double): Double
}

/** ui-text's LayoutIntrinsics line-width comparator (a private lambda R8 made static). */
object LayoutIntrinsics {
    @JvmStatic fun a(first: Pair<*, *>, second: Pair<*, *>): Int = TODO()
}
