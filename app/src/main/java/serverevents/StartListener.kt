package serverevents

import java.net.InetSocketAddress
import java.net.SocketAddress

/**
 * Told that a server listens: its bound address and its display label. The service passes a
 * plain Kotlin lambda of this type.
 */
typealias StartListener = (InetSocketAddress, Any?) -> Unit

fun StartListener.onStarted(address: SocketAddress, label: Any?) = invoke(address as InetSocketAddress, label)
