// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for a Crashlytics continuation holder whose owner is the report request.
package app.view

class ViewRectProvider {
    @JvmField var owner: Any? = null
}
