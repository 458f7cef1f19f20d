/*
 * A username and a nullable password, held as ProxyConfig's credentials.
 */
package com.daldalix.everyproxy.model

data class ProxyCredentials(val username: String, val password: String?)
