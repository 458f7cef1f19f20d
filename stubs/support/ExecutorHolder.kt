// Stands for: a GMS executor wrapper (the executor and its merged-class kind). Nothing on the app's
// paths reaches it.
package support

import java.util.concurrent.Executor

class ExecutorHolder(val executor: Executor, val kind: Int)
