// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for GMS base client internals: the client and its request parcel.
package clientapi

import android.os.Parcel

interface BaseClient {
    fun service(): Any?
}

interface RequestParcel {
    fun writeToParcel(dest: Parcel, flags: Int)
}
