// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for Firebase component wiring: the app component built from a handle, a registry wrapper.
package app.components

import app.platform.AppHandle

class AppComponent(val handle: AppHandle)

class ViewHolderRegistry

class RegistryWrapper(val registry: ViewHolderRegistry)
