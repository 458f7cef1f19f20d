// Stands for: GMA's flag registry instance and its flag store. Nothing on the app's paths reaches them.
package adclient

import adsclient.AdsFlags

class AdFlags(val store: AdsFlags) {
    companion object {
        lateinit var instance: AdFlags
    }
}
