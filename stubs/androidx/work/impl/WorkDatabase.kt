// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for WorkManager's WorkDatabase as R8 renamed it: c() begins, h() marks successful and f()
// ends a transaction, j() is the preference DAO.
package androidx.work.impl

import workprefs.PrefStore

abstract class WorkDatabase {
    abstract fun c()
    abstract fun j(): PrefStore
    abstract fun h()
    abstract fun f()
}
