// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for the Firebase app handle an app component is built from.
package app.platform

class AppHandle
