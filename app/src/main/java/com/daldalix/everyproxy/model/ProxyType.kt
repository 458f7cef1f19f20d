/*
 * Which kind of server a ProxyConfig describes; new configs default to HTTP.
 */
package com.daldalix.everyproxy.model

enum class ProxyType { HTTP, SOCKS, PAC }
