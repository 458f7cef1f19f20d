// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for an R8-merged Runnable (kind 2: show the soft keyboard for the view).
package androidx.compose.ui.contentcapture

import android.view.View

class a_2(val view: View, val kind: Int) : Runnable {
    override fun run(): Unit = TODO()
}
