/*
 * Groups one proxy's type, listening endpoint, flags, credentials and routing rules in a single
 * value.
 */
package com.daldalix.everyproxy.model

/**
 * One proxy's saved settings, as ProxySettings reads and writes them.
 */
data class ProxyConfig(
    val type: ProxyType,
    val address: ProxyAddress,
    val host: String,
    val port: Int,
    val powerSave: Boolean,
    val autoStart: Boolean,
    val basicAuthEnabled: Boolean,
    val credentials: ProxyCredentials?,
    val networkBridge: Boolean,
    val routingRules: List<RoutingRule>?,
) {
    constructor(address: ProxyAddress) :
        this(ProxyType.HTTP, address, "0.0.0.0", 8080, true, false, false, null, false, null)
}
