// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for a GMA ad view holder and its ad listener (b00).
package app.ads

import com.google.android.gms.internal.ads.b00

class AdViewHolder {
    @JvmField var listener: b00? = null
}
