// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Firebase datatransport's SchemaManager (an SQLite open helper).
package transport

import android.content.Context

class EventDatabaseHelper(val version: Int, val context: Context, val name: String) {
    companion object {
        val schemaVersion: Int get() = TODO()
    }
}
