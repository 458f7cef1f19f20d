// Stand-in for FirebaseApp (R8-renamed); Firebase is not set up here, so there is no instance, only as far as app/net/NetUtils.kt names it (no job reaches it).
package appcore

class AppInstance private constructor() {
    val components: Map<Class<*>, Any> = emptyMap()

    fun ensureValid() {
    }

    companion object {
        @JvmStatic
        fun getInstance(): AppInstance = throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
