// Stands for Crashlytics' custom keys, called in SwitchRunnable kind 0; only the member called.
package attributes

interface CustomAttributes {
    fun setAttribute(key: String?, value: String?)
}
