/*
 * Acts as a callback that, when given a ProxyConfig, first sets the shared visible state to false
 * and then passes the proxy to settings.saveProxy. Each value of kind takes these same two steps
 * in the same order.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.billing.ProxySettings
import com.daldalix.everyproxy.model.ProxyConfig

class SaveProxyHandler(
    val settings: ProxySettings,
    val visible: MutableState<Boolean>,
    val kind: Int
) : (ProxyConfig) -> Unit {

    override fun invoke(proxy: ProxyConfig) {
        when (this.kind) {
            0 -> {
                visible.value = false
                settings.saveProxy(proxy)
            }
            1 -> {
                visible.value = false
                settings.saveProxy(proxy)
            }
            else -> {
                visible.value = false
                settings.saveProxy(proxy)
            }
        }
    }
}
