/*
 * Holds a proxy form's editable fields as Compose state seeded from a ProxyConfig, plus an error
 * flag and message for each checked field. The UI binds its inputs to these states, and validate
 * checks them in a fixed order: host, port, then credentials. At the first failure it stops and
 * sets that field's flag and localized message.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.daldalix.everyproxy.R
import address.NetUtils as AddressNetUtils
import app.net.NetUtils
import com.daldalix.everyproxy.model.ProxyConfig

class ProxyFormState(proxy: ProxyConfig) {
    val host = mutableStateOf(proxy.host)
    /**
     * The port is held as text so the field can keep unparsed input; validate converts it back
     * with toInt.
     */
    val port = mutableStateOf(proxy.port.toString())
    val firstSwitch = mutableStateOf(proxy.powerSave)
    val secondSwitch = mutableStateOf(proxy.autoStart)

    val authEnabled = mutableStateOf(proxy.basicAuthEnabled)
    val username = mutableStateOf(proxy.credentials?.username)
    val password = mutableStateOf(proxy.credentials?.password)
    val thirdSwitch = mutableStateOf(proxy.networkBridge)
    /**
     * A null rules list from the config starts as an empty list.
     */
    val routingRules = mutableStateOf(proxy.routingRules.orEmpty())

    // The edit dialog's sections read the three switches by their meaning.
    var powerSave by firstSwitch
    var autoStart by secondSwitch
    var networkBridge by thirdSwitch

    // Errors
    val ipError = mutableStateOf(false)
    val ipErrorMessage = mutableStateOf<String?>(null)
    val portError = mutableStateOf(false)
    val portErrorMessage = mutableStateOf<String?>(null)
    val userError = mutableStateOf(false)
    val userErrorMessage = mutableStateOf<String?>(null)
    val passError = mutableStateOf(false)
    val passErrorMessage = mutableStateOf<String?>(null)

    /**
     * These are plain accessors over authEnabled, and validate reads the flag through
     * getAuthEnabled.
     */
    fun getAuthEnabled(): Boolean {
        return authEnabled.value
    }

    fun setAuthEnabled(enabled: Boolean) {
        authEnabled.value = enabled
    }

    /**
     * Returns true only when every check passes. Because it returns at the first failure, the
     * error flags of fields checked later keep whatever values an earlier call left them.
     */
    fun validate(context: Context): Boolean {
        // IP Address Validation
        if (host.value != "localhost" && AddressNetUtils.parseAddress(host.value, null) == null) {
            // The literal "localhost" skips address parsing but must still pass the bound-address
            // check below.
            ipError.value = true
            ipErrorMessage.value = context.getString(R.string.proxy_dialog_error_invalid_ip_address)
            return false
        } else {
            ipError.value = false
            ipErrorMessage.value = null
        }

        // An address that parses can still fail here when NetUtils.isIpAddressBound returns false
        // for it.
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
            // Only a parse is attempted here. "8080" passes, while "" or "80a" throws
            // NumberFormatException, and the numeric range is not checked at this step.
            port.value.toInt()
            portError.value = false
            portErrorMessage.value = null
        } catch (e: NumberFormatException) {
            portError.value = true
            portErrorMessage.value = context.getString(R.string.proxy_dialog_error_invalid_port)
            return false // Stop validation if port is invalid
        }

        // This second toInt cannot throw, since the same text parsed just above.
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
            // A username made only of spaces is not empty, so it passes this check.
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
