// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for GMS Tasks' static helpers (forResult, whenAll).
package taskutil

import tasks.TaskHandle
import tasks.TaskResult

object LabelFormatter {
    fun completed(result: Any?): TaskResult = TODO()

    fun whenAll(tasks: List<TaskHandle>): TaskResult = TODO()
}
