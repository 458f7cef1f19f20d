package app.ui

import androidx.compose.runtime.MutableState
import app.billing.ProxySettings
import com.daldalix.everyproxy.model.ProxyConfig

/**
 * Every kind hides the dialog before saving the proxy, so all three branches behave alike whatever
 * kind is passed.
 */
class PurchaseDismissHandler(
    val launcher: ProxySettings,
    val visible: MutableState<Boolean>,
    val kind: Int
) : (ProxyConfig) -> Unit {

    override fun invoke(c: ProxyConfig) {
        when (this.kind) {
            0 -> {
                visible.value = false
                launcher.saveProxy(c)
            }
            1 -> {
                visible.value = false
                launcher.saveProxy(c)
            }
            else -> {
                visible.value = false
                launcher.saveProxy(c)
            }
        }
    }
}
