// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for Crashlytics' session settings (max custom exception events, max complete sessions).
package app.session

class SessionData(val maxCustomExceptionEvents: Int, val maxCompleteSessions: Int)
