// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for androidx.webkit's WebMessagePortImpl (the wrapped boundary port).
package app.ports

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

class MessagePort {
    @JvmField var port: WebMessagePortBoundaryInterface? = null
}
