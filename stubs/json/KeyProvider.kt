// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Firebase encoders' numbered-enum interface, read by json/JsonValueWriter.java.
package json

interface KeyProvider {
    fun getKey(): Int
}
