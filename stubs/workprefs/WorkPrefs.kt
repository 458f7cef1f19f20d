// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for WorkManager's Preference entity and PreferenceDao (n = getLongValue, q = insertPreference).
package workprefs

class PrefEntry(val key: String, val value: Int)

interface PrefStore {
    fun n(key: String): Long?
    fun q(entry: PrefEntry)
}
