package serverevents

/**
 * Told why a server failed to start. The service passes a plain Kotlin lambda of this type.
 */
typealias FailureListener = (Throwable) -> Unit

fun FailureListener.onFailure(cause: Throwable) = invoke(cause)
