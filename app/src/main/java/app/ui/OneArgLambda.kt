package app.ui

import android.content.res.Configuration
import android.content.res.Resources
import app.session.ProxySession
import com.daldalix.everyproxy.model.Address

/**
 * One-argument lambdas merged into one class, chosen by [kind]: 10 tells whether the resources
 * are in night mode (the system bars' dark-mode test), 17 is a client connection's device (its
 * host), 18 a session's server; the previews' callbacks (12 to 15) and the rest (3, which
 * NetUtils hands to a modifier element nothing reaches) do nothing.
 */
class OneArgLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        10 -> ((p1 as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        17 -> (p1 as Address).host
        18 -> (p1 as ProxySession).unresolvedServer
        else -> Unit
    }
}
