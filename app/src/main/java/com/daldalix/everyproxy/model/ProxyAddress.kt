package com.daldalix.everyproxy.model

/**
 * The proxy's display name and description, and the name of its network bridge (null for PAC).
 */
data class ProxyAddress(val label: String, val description: String, val key: String?)
