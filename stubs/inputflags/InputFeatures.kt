// Stands for: foundation's stylus-handwriting feature flag as R8 named it. Nothing on the app's paths reaches it.
package inputflags

object InputFeatures {
    @JvmField var enabled: Boolean = false
}
