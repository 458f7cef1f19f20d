// Stands for: DataStore's Preferences snapshot as a merged read step sees it. Nothing on the app's paths reaches them.
package datastore

interface PreferenceSnapshot {
    fun asMap(): Map<Any?, Any?>
}
