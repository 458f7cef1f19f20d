package signals

/**
 * Told that a stop has finished. The service passes a plain Kotlin lambda of this type.
 */
typealias DoneSignal = () -> Unit

fun DoneSignal.signal() = invoke()
