// Stands for: Firebase Sessions' registrar component factories (a, b), which R8 made static; the
// Firebase SDK is not served. Nothing on the app's paths reaches them.
package com.google.firebase.sessions

import components.ComponentLookup

class FirebaseSessionsRegistrar {
    companion object {
        @JvmStatic fun a(container: ComponentLookup): Any? = TODO()
        @JvmStatic fun b(container: ComponentLookup): Any? = TODO()
    }
}
