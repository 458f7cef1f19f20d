package app.config

/**
 * One of the machine's interface addresses as the all-addresses dialog lists it, grouped by
 * [category].
 */
data class ComposableContent(
    val category: String,
    val name: String,
    val isUp: Boolean,
    val address: String,
    val isLoopback: Boolean,
    val isVirtual: Boolean,
    val isPointToPoint: Boolean,
    val isLinkLocal: Boolean,
    val isMulticast: Boolean,
)
