// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for GMS Tasks.forResult.
package app.util

import app.tasks.AppSetIdResult

object LabelFormatter {
    @JvmStatic fun forValue(value: Any?): AppSetIdResult = TODO()
}
