package server

import org.littleshoot.proxy.ProxyAuthenticator

/**
 * Basic proxy authentication against the one saved username and password. [kind] is the tag the
 * service passes; it selects nothing. A null realm gives LittleProxy's default.
 */
class CredentialsAuthenticator(
    private val username: String,
    private val password: String?,
    val kind: Int,
) : ProxyAuthenticator {
    override fun authenticate(userName: String?, password: String?): Boolean =
        userName == username && password == this.password

    override fun getRealm(): String? = null
}
