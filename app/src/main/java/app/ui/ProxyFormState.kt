package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.daldalix.everyproxy.R
import address.NetUtils as AddressNetUtils
import net.NetUtils
import proxy.ProxyConfig

/**
 * Holds the editable fields seeded from the given proxy, plus an error flag and message for each
 * validated field.
 */
internal class ProxyFormState(proxy: ProxyConfig) {
    val host = mutableStateOf(proxy.host)
    val port = mutableStateOf(proxy.port.toString())
    val protocol = mutableStateOf(proxy.protocol)
    val bypassList = mutableStateOf(proxy.bypassList)

    val authEnabled = mutableStateOf(proxy.authEnabled)
    val username = mutableStateOf(proxy.credentials?.username)
    val password = mutableStateOf(proxy.credentials?.password)
    val dnsServer = mutableStateOf(proxy.dnsServer)
    val notes = mutableStateOf(proxy.notes)

    // Errors
    val ipError = mutableStateOf(false)
    val ipErrorMessage = mutableStateOf<String?>(null)
    val portError = mutableStateOf(false)
    val portErrorMessage = mutableStateOf<String?>(null)
    val userError = mutableStateOf(false)
    val userErrorMessage = mutableStateOf<String?>(null)
    val passError = mutableStateOf(false)
    val passErrorMessage = mutableStateOf<String?>(null)

    fun getAuthEnabled(): Boolean {
        return authEnabled.value
    }

    /**
     * Checks run in this order: host format, host bound, port number, port free, username,
     * password. The first failure sets its error and returns false. Errors on fields after that
     * point keep their previous values.
     */
    fun validate(context: Context): Boolean {
        // IP Address Validation
        if (host.value != "localhost" && AddressNetUtils.parseAddress(host.value, null) == null) {
            ipError.value = true
            ipErrorMessage.value = context.getString(R.string.proxy_dialog_error_invalid_ip_address)
            return false
        } else {
            ipError.value = false
            ipErrorMessage.value = null
        }

        if (!NetUtils.isIpAddressBound(host.value)) {
            ipError.value = true
            ipErrorMessage.value =
                context.getString(R.string.proxy_dialog_error_ip_address_not_available)
            return false
        } else {
            ipError.value = false
            ipErrorMessage.value = null
        }

        // Port Validation
        try {
            // The parse is done here first so the second toInt below cannot throw. It also rejects
            // empty text and values beyond Int range.
            port.value.toInt()
            portError.value = false
            portErrorMessage.value = null
        } catch (e: NumberFormatException) {
            portError.value = true
            portErrorMessage.value = context.getString(R.string.proxy_dialog_error_invalid_port)
            return false // Stop validation if port is invalid
        }

        // Parsing alone does not mean the port can be used; it must also be free.
        if (!NetUtils.isPortAvailable(port.value.toInt())) {
            portError.value = true
            portErrorMessage.value =
                context.getString(R.string.proxy_dialog_error_port_unavailable)
            return false
        } else {
            portError.value = false
            portErrorMessage.value = null
        }

        // Authentication Validation
        if (getAuthEnabled()) {
            // Null and empty both count as a missing username.
            if (username.value == null || username.value!!.isEmpty()) {
                userError.value = true
                userErrorMessage.value =
                    context.getString(R.string.proxy_dialog_basic_authentication_username_error)
                return false
            } else {
                userError.value = false
                userErrorMessage.value = null
            }

            if (password.value == null || password.value!!.isEmpty()) {
                passError.value = true
                passErrorMessage.value =
                    context.getString(R.string.proxy_dialog_basic_authentication_password_error)
                return false
            } else {
                passError.value = false
                passErrorMessage.value = null
            }
        } else {
            // Clear errors if auth is not enabled
            userError.value = false
            userErrorMessage.value = null
            passError.value = false
            passErrorMessage.value = null
        }

        return true // All validation passed
    }
}
