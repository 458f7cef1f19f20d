package server

import org.littleshoot.proxy.ProxyAuthenticator

/**
 * Basic proxy authentication against the one saved username and password. A null realm gives
 * LittleProxy's default.
 */
class CredentialsAuthenticator(
    private val username: String,
    private val password: String?,
) : ProxyAuthenticator {
    override fun authenticate(userName: String?, password: String?): Boolean =
        userName == username && password == this.password

    override fun getRealm(): String? = null
}
