// Stands for: the protobuf ByteString shaded into DataStore, as R8 named it (g: size, b = byteAt).
// Nothing on the app's paths reaches them.
@file:Suppress("ClassName")

package androidx.datastore.preferences.protobuf

abstract class g {
    abstract fun size(): Int
    abstract fun b(index: Int): Byte
}
