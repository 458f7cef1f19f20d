package com.daldalix.everyproxy.model

import java.net.InetSocketAddress

/**
 * A host and port as the user typed them; being a data class, it serves as a set key.
 */
data class Address(val host: String, val port: Int) {
    fun toInetSocketAddress(): InetSocketAddress = InetSocketAddress(host, port)

    fun displayAddress(): String = "$host:$port"
}
