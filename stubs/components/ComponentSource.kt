// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for a Firebase component factory (no member called).
package components

interface ComponentSource

/** A Firebase component factory (create from a container) and the container it reads. */
interface ComponentLookup

interface ComponentCreator {
    fun extract(container: ComponentLookup): Any?
}

/** The same factory as PlatformHelper implements it. */
interface InstanceFactory {
    fun createComponent(container: ComponentLookup): Any?
}
