// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for GMS ads MobileAds internals: the settings singleton with its flag store, the
// initialization holder and the adapter ready status.
package adsclient

import com.google.android.gms.internal.ads.kl

class AdsSettings(val flags: AdsFlags) {
    companion object {
        lateinit var current: AdsSettings
    }
}

interface AdsFlags {
    fun read(flag: kl): Any?
}

class MobileAdsHolder

class ReadyStatus
