// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for the GMS ads adapter-status map provider.
package adapters

interface ServiceMapSource {
    fun buildServiceMap(): Map<String, Any>
}
