// Stands for: GMA's AdOverlayInfoParcel, with the fields (as R8 named them) that the overlay
// launcher reads. Nothing on the app's paths reaches it.
package com.google.android.gms.ads.internal.overlay

import adoverlay.LaunchListener
import adoverlay.LauncherIntentInfo
import android.app.Activity
import android.os.Parcelable

abstract class AdOverlayInfoParcel : Parcelable {
    @JvmField val B: Int = 0
    @JvmField val b: LauncherIntentInfo? = null
    @JvmField val c: ClickListener? = null
    @JvmField val e: Any? = null
    @JvmField val z: LaunchListener? = null
    @JvmField val H: String? = null
    @JvmField val L: Hook? = null
    abstract val f: Host
    abstract val D: Version

    interface ClickListener {
        fun onAdEvent()
    }

    interface Hook {
        fun C()
    }

    interface Host {
        fun h(): Activity?
    }

    interface Version {
        val f: Boolean
    }
}
