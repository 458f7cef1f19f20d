// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Firebase encoders' Map.Entry field descriptors, used by json/EntryEncoder.java.
package fields

import encoders.FieldDescriptor

object MapEntryFields {
    @JvmField val KEY = FieldDescriptor("key")
    @JvmField val VALUE = FieldDescriptor("value")
}
