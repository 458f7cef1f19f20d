// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Firebase's JsonDataEncoderBuilder settings.
package jsonenc

import json.EntryEncoder

abstract class JsonEncoderConfig {
    abstract val objectEncoders: HashMap<Any?, Any?>
    abstract val valueEncoders: HashMap<Any?, Any?>
    abstract val fallbackEncoder: EntryEncoder
    abstract val ignoreNullValues: Boolean
}
