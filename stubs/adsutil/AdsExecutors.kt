// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for the GMS ads background executor holder.
package adsutil

import java.util.concurrent.Executor

object AdsExecutors {
    lateinit var background: Executor
}
