// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for org.json's JSONObject/JSONException as Crashlytics' settings parser calls them (R8
// renamed, with the default first in optInt/optLong).
package app.json

class JsonException : Exception()

class JsonObject() {
    @JvmField val values: HashMap<Any?, Any?> = TODO()

    @Throws(JsonException::class)
    constructor(json: String?) : this()

    fun getInt(name: String): Int = TODO()
    fun optInt(defaultValue: Int, name: String): Int = TODO()
    fun optLong(defaultValue: Long, name: String): Long = TODO()
    fun optDouble(name: String, defaultValue: Double): Double = TODO()
    fun optBoolean(name: String, defaultValue: Boolean): Boolean = TODO()
    fun getObject(name: String): JsonObject = TODO()
    fun getString(name: String): String = TODO()
}
