package app.ui

import com.daldalix.everyproxy.model.ProxyConfig

/**
 * An IPv6 host goes in brackets, any other unchanged, and the path is always /proxy.pac.
 */
internal fun pacUrlFor(host: String, config: ProxyConfig): String = "http://${if (':' in host) "[$host]" else host}:${config.port}/proxy.pac"
