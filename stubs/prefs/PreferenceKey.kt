// Stands for: DataStore's Preferences.Key. Nothing on the app's paths reaches them.
package prefs

class PreferenceKey(val name: String)
