// Stands for: GMA's flag registry instance and its values. Nothing on the app's paths reaches them.
package ads.client

class AdsFlags {
    lateinit var values: Values

    interface Values {
        fun get(flag: Any?): Any?
    }

    companion object {
        lateinit var instance: AdsFlags
    }
}
