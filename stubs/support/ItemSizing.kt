// Stands for: foundation's pager layout helper (main-axis viewport size). Nothing on the app's
// paths reaches it.
package support

object ItemSizing {
    @JvmStatic fun mainAxisViewportSize(info: Any?): Int = TODO()
}
