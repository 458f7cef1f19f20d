// Stands for: the library objects whose disposers R8 merged into app.compose.DisposableResource
// (a lifecycle-scoped registry of callbacks and closeables with its handler). Nothing on the
// app's paths reaches them.
package app.compose

interface ItemGroup {
    val handler: Handler
    val registry: Registry

    interface Handler {
        fun e()
    }

    interface Registry {
        val a: MutableList<Any?>
        val c: MutableList<Any?>
    }
}
