// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for the measurement event filter passed (and dropped) with kind 19.
package app.measurement

class EventFilter
