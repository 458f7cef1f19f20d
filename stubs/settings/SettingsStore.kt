// Stands for: a DataStore-backed settings store as a merged read step reads it. Nothing on the app's paths reaches them.
package settings

import kotlinx.coroutines.flow.Flow

interface SettingsStore {
    val dataStore: Store

    interface Store {
        val data: Flow<Any?>
    }
}
