// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for Crashlytics' settings JSON transform, by version, and its default settings.
package app.settings.transform

import app.flags.BoundedBuffer
import app.settings.Settings

class SettingsTransform(@JvmField val version: Int) {
    companion object {
        @JvmStatic fun defaults(source: BoundedBuffer): Settings = TODO()
    }
}
