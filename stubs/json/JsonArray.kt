// Stands for: org.json's JSONArray/JSONObject/JSONException as GMA's inlined prefs reader calls them
// (R8-renamed, default first in optInt). Nothing on the app's paths reaches them.
package json

class JsonException : Exception()

class JsonArray @Throws(JsonException::class) constructor(json: String?) {
    val values: List<Any?> get() = TODO()

    fun getObject(index: Int): Item = TODO()

    interface Item {
        fun optString(name: String, defaultValue: String): String
        fun optInt(defaultValue: Int, name: String): Int
    }
}
