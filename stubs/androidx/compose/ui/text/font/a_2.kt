// Stand-in for an R8-merged class of one-argument lambdas (kind = which lambda), as far as the
// callers compiled so far name it: app/net/NetUtils.kt passes kind 3 to a modifier element that
// no job reaches.
package androidx.compose.ui.text.font

class a_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = throw UnsupportedOperationException("lambda kind $kind")
}
