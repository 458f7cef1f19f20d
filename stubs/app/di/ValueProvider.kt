// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for a Dagger/javax Provider.
package app.di

interface ValueProvider {
    fun get(): Any?
}

/** The delegate that SingletonProvider memoizes. */
interface Factory : ValueProvider
