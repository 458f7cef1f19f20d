// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for a Dagger/javax Provider, as extended by app.di.ScopedProvider.
package inject

interface InstanceProvider {
    fun get(): Any?
}
