package app.ui

import com.daldalix.everyproxy.model.ProxyConfig

/**
 * The host goes in unchanged, and the path is always /proxy.pac.
 */
internal fun pacUrlFor(host: String, config: ProxyConfig): String = "http://$host:${config.port}/proxy.pac"
