// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Firebase Sessions internals: a session data source and what a provider builds from it.
package sessions

interface SessionSource

class SessionCardContent(val source: SessionSource)
