// Stands for: GMS SafeParcelWriter as R8 named it (a.a_2): object header begin/finish, a string
// field, a field header. Nothing on the app's paths reaches its callers.
package a

import android.os.Parcel

object a_2 {
    @JvmStatic fun K(parcel: Parcel, headerId: Int): Int = TODO()
    @JvmStatic fun z(parcel: Parcel, id: Int, value: String?): Unit = TODO()
    @JvmStatic fun I(parcel: Parcel, id: Int, size: Int): Unit = TODO()
    @JvmStatic fun Q(parcel: Parcel, headerPosition: Int): Unit = TODO()
}
