package app.platform

/**
 * R8's outline of the API 26 calls that follow it (notification channels). Every device this app
 * installs on has them, so there is nothing to prepare.
 */
object ApiCompat {
    @JvmStatic
    fun prepare() {
    }
}
