/*
 * Builds a ProxyConfig for each proxy type from shared preferences and writes one back under the
 * same keys. Each type maps to a key prefix and a default port. getDefaultProxy and its two
 * aliases pass the prefix to readProxy, and saveProxy passes the matching prefix to putProxyPrefs,
 * so both directions must use identical prefix strings. Routing rules are kept as a JSON array
 * string and parsed with Gson's streaming reader, which rejects content left over after the array.
 * A companion object holds one shared instance backed by the default shared preferences.
 */
package app.billing

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException as JsonFailure
import com.google.gson.Strictness
import com.google.gson.internal.Primitives
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.daldalix.everyproxy.R
import com.daldalix.everyproxy.model.ProxyAddress
import com.daldalix.everyproxy.model.ProxyConfig
import com.daldalix.everyproxy.model.ProxyCredentials
import com.daldalix.everyproxy.model.ProxyType
import com.daldalix.everyproxy.model.RoutingRule
import java.io.EOFException
import java.io.IOException
import java.io.StringReader

class ProxySettings(
    private val context: Context,
    private val prefs: SharedPreferences,
) {
    /**
     * One Gson instance serves both the routing-rule parsing in readProxy and the toJson call in
     * putProxyPrefs.
     */
    private val gson = Gson()
    /**
     * PAC passes a null bridge name id because readProxy never resolves a bridge name for PAC.
     */
    fun getDefaultProxy(proxyType: ProxyType): ProxyConfig = when (proxyType) {
        ProxyType.HTTP -> readProxy(
            proxyType,
            "http",
            8080,
            R.string.http_proxy_name,
            R.string.http_proxy_description,
            R.string.http_proxy_bridge_name,
        )
        ProxyType.SOCKS -> readProxy(
            proxyType,
            "socks",
            1080,
            R.string.socks_proxy_name,
            R.string.socks_proxy_description,
            R.string.socks_proxy_bridge_name,
        )
        ProxyType.PAC -> readProxy(
            proxyType,
            "pac",
            8081,
            R.string.pac_proxy_name,
            R.string.pac_proxy_description,
            null,
        )
    }

    // The service reads a proxy as readProxy(type) and the home screen as defaultProxy(type).
    fun readProxy(proxyType: ProxyType): ProxyConfig = getDefaultProxy(proxyType)
    fun defaultProxy(proxyType: ProxyType): ProxyConfig = getDefaultProxy(proxyType)

    /**
     * Every key is built as "<prefix>_proxy_<field>", so the SOCKS port, for example, is read from
     * "socks_proxy_port".
     */
    fun readProxy(
        proxyType: ProxyType,
        configPrefix: String,
        defaultPort: Int,
        name: Int,
        description: Int,
        bridgeNameId: Int?,
    ): ProxyConfig = ProxyConfig(
        proxyType,
        ProxyAddress(
            context.getString(name),
            context.getString(description),
            if (proxyType != ProxyType.PAC) {
                // Any non-PAC type must supply a bridgeNameId, because a null here throws
                // NullPointerException.
                context.getString(bridgeNameId!!)
            } else {
                null
            },
        ),
        prefs.getString("${configPrefix}_proxy_host", "0.0.0.0")!!,
        try {
            // The port is stored as a string. When the key is missing, the default string is
            // parsed instead. A stored value such as "abc" fails toInt and falls back to
            // defaultPort, which is 8080 for HTTP.
            prefs.getString("${configPrefix}_proxy_port", defaultPort.toString())!!
                .toInt()
        } catch (ex: NumberFormatException) {
            defaultPort
        },
        prefs.getBoolean("${configPrefix}_proxy_power_save", true),
        prefs.getBoolean("${configPrefix}_proxy_auto_start", false),
        prefs.getBoolean("${configPrefix}_proxy_enable_basic_auth", false),
        prefs.getString("${configPrefix}_proxy_username", null).let { username ->
            username?.let {
                // Credentials exist only when a username is stored, so a stored password with no
                // username is ignored.
                ProxyCredentials(
                    username,
                    prefs.getString("${configPrefix}_proxy_password", null),
                )
            }
        },
        prefs.getBoolean("${configPrefix}_proxy_enable_network_bridge", false),
        prefs.getString("${configPrefix}_proxy_routing_rules", null)?.let { json ->
            val typeToken = TypeToken.get(Array<RoutingRule>::class.java)
            // A string reader over the stored JSON feeds Gson's token reader directly, instead of
            // going through Gson.fromJson.
            val reader = JsonReader(StringReader(json))
            // The reader mode is switched for the read and restored afterwards.
            reader.strictness = Strictness.LEGACY_STRICT
            reader.strictness = Strictness.LENIENT
            var isEmpty = true
            // isEmpty tells an empty stored string apart from a truncated one in the EOFException
            // handler below.
            val rules: Any? = try {
                // peek on an empty string throws EOFException before isEmpty is cleared, so the
                // result becomes null rather than an error.
                reader.peek()
                isEmpty = false
                val adapter = gson.getAdapter(typeToken)
                val rawType = typeToken.rawType
                val result = adapter.read(reader)
                val wrappedType = Primitives.wrap(rawType)
                // A result that is not an Array<RoutingRule> is rejected here, before the
                // unchecked cast after the parse.
                if (result != null && !wrappedType.isInstance(result)) {
                    throw ClassCastException(
                        "Type adapter '" + adapter + "' returned wrong type; requested " + rawType +
                            " but got instance of " + result.javaClass.toString() +
                            "\nVerify that the adapter was registered for the correct type.",
                    )
                }
                // A JSON null literal yields a null result. The full-consumption check below is
                // then skipped, and the cast after it receives null.
                result
            } catch (ex: EOFException) {
                // An empty document yields null; a truncated one is an error.
                if (!isEmpty) {
                    throw JsonFailure(ex)
                }
                null
            } catch (ex: IllegalStateException) {
                // Reader state errors and I/O errors are both rethrown as Gson's syntax exception
                // type, so callers face a single failure type.
                throw JsonFailure(ex)
            } catch (ex: IOException) {
                throw JsonFailure(ex)
            } catch (ex: AssertionError) {
                throw AssertionError("AssertionError (GSON 2.14.0): " + ex.message, ex)
            } finally {
                reader.strictness = Strictness.LEGACY_STRICT
            }
            try {
                // After a successful parse, any remaining token fails. For example, "[] []" parses
                // the first array and then throws here.
                if (rules != null && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonFailure("JSON document was not fully consumed.")
                }
            } catch (ex: MalformedJsonException) {
                throw JsonFailure(ex)
            } catch (ex: IOException) {
                throw JsonFailure(ex)
            }
            (rules as Array<RoutingRule>).toList()
        },
    )

    /**
     * These prefixes must match the ones in getDefaultProxy, or saved values will not be read
     * back.
     */
    fun saveProxy(proxy: ProxyConfig) = when (proxy.type) {
        ProxyType.HTTP -> putProxyPrefs(proxy, "http")
        ProxyType.SOCKS -> putProxyPrefs(proxy, "socks")
        ProxyType.PAC -> putProxyPrefs(proxy, "pac")
    }

    /**
     * Routing rules are written only when non-null, so a null value leaves any earlier stored
     * value in place; a null username or password removes the stored one.
     */
    fun putProxyPrefs(
        proxy: ProxyConfig,
        prefix: String,
    ) {
        prefs.edit {
            putString("${prefix}_proxy_host", proxy.host)
            // The port is written as a string because readProxy reads it with getString and toInt.
            putString("${prefix}_proxy_port", proxy.port.toString())
            putBoolean("${prefix}_proxy_power_save", proxy.powerSave)
            putBoolean("${prefix}_proxy_auto_start", proxy.autoStart)
            putBoolean("${prefix}_proxy_enable_basic_auth", proxy.basicAuthEnabled)
            proxy.credentials?.username?.let { username ->
                putString("${prefix}_proxy_username", username)
            } ?: remove("${prefix}_proxy_username")
            proxy.credentials?.password?.let { password ->
                putString("${prefix}_proxy_password", password)
            } ?: remove("${prefix}_proxy_password")
            putBoolean("${prefix}_proxy_enable_network_bridge", proxy.networkBridge)
            proxy.routingRules?.let { rules ->
                putString("${prefix}_proxy_routing_rules", gson.toJson(rules))
            }
        }
    }

    companion object {
        @Volatile
        private var instance: ProxySettings? = null
        // The application creates the instance itself under this name.
        var INSTANCE: ProxySettings? get() = instance; set(value) { instance = value }
        /**
         * This uses double-checked locking on the volatile field. The context is used only on the
         * first call that creates the instance, and later calls return the existing one whatever
         * context they pass.
         */
        fun getInstance(context: Context): ProxySettings? = instance ?: synchronized(this) {
            instance ?: ProxySettings(
                context,
                PreferenceManager.getDefaultSharedPreferences(context),
            ).apply {
                instance = this
            }
        }
    }
}
